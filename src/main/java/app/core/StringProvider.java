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
}
