package app.core;

/**
 * Supplies display strings; the boolean overloads switch between two variants of a text.
 */
public
interface StringProvider
{
	String getLabel(boolean flag, String value);

	String getTitle(boolean flag);

	String getHeader();

	String getText(String value);

	String getDescription();

	String getHint();

	String getMessage();

	String getSubtitle(boolean flag);

	String getCaption();

	String getNote();

	String getActionText(boolean flag);

	String getButtonText(boolean flag);

	String getPrompt();

	String getStatusText(boolean flag);

	String getValueText(boolean flag);

	String getSummary();

	String getFooter();

	String getPlaceholder();

	String getTooltip();

	/**
	 * A number as typed, in display form.
	 */
	String formatPlain(String value);

	/**
	 * The side word of an order: buy when buy is true, else sell.
	 */
	String signText(boolean buy);

	/**
	 * The quantity label, in units or in currency.
	 */
	String getPrefix(boolean inCurrency);

	/**
	 * A quantity in display form, in units or in currency.
	 */
	String format(boolean inCurrency, String value);

	String getSignedText(boolean shortForm);

	String getPlainText(boolean shortForm);

	String getShortText();

	String getLongText();

	String getAmountLabel();

	String getPercentLabel();
}
