/*
 * Declares named int constants for accessibility actions and view tags, read as plain static
 * fields with no methods or shared logic; each name maps to one distinct hex value, and callers
 * look a value up by its field name.
 */
package androidx.core;

/**
 * Being abstract, the class is never instantiated; the fields are static and not final, so code
 * elsewhere could reassign them at run time.
 */
public abstract class R$id {
    /**
     * Sits just below the custom-action block, whose values continue upward from here by one per
     * field.
     */
    public static int accessibility_action_clickable_span =  0x7f080010;
    /**
     * Custom actions are ordered by name as text, not by numeric suffix, so 0 through 31 cannot be
     * reached by adding the suffix to a base value.
     */
    public static int accessibility_custom_action_0 =  0x7f080011;
    public static int accessibility_custom_action_1 =  0x7f080012;
    public static int accessibility_custom_action_10 =  0x7f080013;
    public static int accessibility_custom_action_11 =  0x7f080014;
    public static int accessibility_custom_action_12 =  0x7f080015;
    public static int accessibility_custom_action_13 =  0x7f080016;
    public static int accessibility_custom_action_14 =  0x7f080017;
    public static int accessibility_custom_action_15 =  0x7f080018;
    public static int accessibility_custom_action_16 =  0x7f080019;
    public static int accessibility_custom_action_17 =  0x7f08001a;
    public static int accessibility_custom_action_18 =  0x7f08001b;
    public static int accessibility_custom_action_19 =  0x7f08001c;
    /**
     * Worked case: action_2 is 0x7f08001d, three past action_19 (0x7f08001c + 1), not action_0 + 2
     * (0x7f080013).
     */
    public static int accessibility_custom_action_2 =  0x7f08001d;
    public static int accessibility_custom_action_20 =  0x7f08001e;
    public static int accessibility_custom_action_21 =  0x7f08001f;
    public static int accessibility_custom_action_22 =  0x7f080020;
    public static int accessibility_custom_action_23 =  0x7f080021;
    public static int accessibility_custom_action_24 =  0x7f080022;
    public static int accessibility_custom_action_25 =  0x7f080023;
    public static int accessibility_custom_action_26 =  0x7f080024;
    public static int accessibility_custom_action_27 =  0x7f080025;
    public static int accessibility_custom_action_28 =  0x7f080026;
    public static int accessibility_custom_action_29 =  0x7f080027;
    public static int accessibility_custom_action_3 =  0x7f080028;
    public static int accessibility_custom_action_30 =  0x7f080029;
    public static int accessibility_custom_action_31 =  0x7f08002a;
    public static int accessibility_custom_action_4 =  0x7f08002b;
    public static int accessibility_custom_action_5 =  0x7f08002c;
    public static int accessibility_custom_action_6 =  0x7f08002d;
    public static int accessibility_custom_action_7 =  0x7f08002e;
    public static int accessibility_custom_action_8 =  0x7f08002f;
    public static int accessibility_custom_action_9 =  0x7f080030;
    /**
     * The tag constants form a separate run starting far above the action block, each one higher
     * than the last.
     */
    public static int tag_accessibility_actions =  0x7f0801be;
    public static int tag_accessibility_clickable_spans =  0x7f0801bf;
    public static int tag_accessibility_heading =  0x7f0801c0;
    public static int tag_accessibility_pane_title =  0x7f0801c1;
    public static int tag_compat_insets_dispatch =  0x7f0801c2;
    public static int tag_on_apply_window_listener =  0x7f0801c3;
    public static int tag_on_receive_content_listener =  0x7f0801c4;
    public static int tag_on_receive_content_mime_types =  0x7f0801c5;
    public static int tag_screen_reader_focusable =  0x7f0801c6;
    public static int tag_state_description =  0x7f0801c7;
    /**
     * The values jump here: 0x7f0801c8 and 0x7f0801c9 are skipped, so the tag run is not
     * contiguous and should not be iterated by range.
     */
    public static int tag_unhandled_key_event_manager =  0x7f0801ca;
    public static int tag_unhandled_key_listeners =  0x7f0801cb;
    public static int tag_window_insets_animation_callback =  0x7f0801cc;
}
