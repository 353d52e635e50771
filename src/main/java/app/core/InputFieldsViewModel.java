/*
 * View model holding four state values: a counter starting at 0 and three texts starting empty.
 * The getters cast the stored value to String.
 */
package app.core;

public class InputFieldsViewModel extends DataHolderBase {
    public final StateValue counter = new StateValue(0);
    public final StateValue title = new StateValue("");
    public final StateValue hint = new StateValue("");
    public final StateValue description = new StateValue("");

    public InputFieldsViewModel(DxMarketApplication dxMarketApplication) {
        super(dxMarketApplication);
    }

    public String getDescription() {
        return (String) this.description.value;
    }

    public String getTitle() {
        return (String) this.title.value;
    }
}
