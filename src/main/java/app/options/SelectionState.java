package app.options;

/**
 * Mutable selection record reached through OptionsHolder. optionIconIds has 13 entries.
 */
public final class SelectionState {
    // Drawable resource ids of the selectable options, by index
    public static final int[] optionIconIds = {2131166028, 2131166026, 2131166030, 2131166031, 2131166032, 2131166033, 2131166034, 2131166035, 2131166036, 2131166037, 2131166027, 2131166028, 2131166029};
    public int selectedIndex;
    public int pendingIndex;
    public long selectedAt;

}
