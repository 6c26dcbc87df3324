package app.res;

/**
 * Integer ids for dimension entries, one public static final int per name. Each Javadoc repeats
 * the value its field holds, so a changed value needs its comment changed too. Values rise in
 * declaration order and none repeats, but the run has gaps: 0x7f0602e1 is followed by 0x7f0602e7,
 * and 0x7f0602ed by 0x7f06031a. Code must not derive one id from another by adding an offset. A
 * field given its value in the declaration is a compile-time constant. Other classes copy that
 * number when they are compiled and can use it as a switch case label or annotation value. They
 * keep the old number until they are recompiled themselves.
 */
public final class DimenIds
{
	/** Value: 0x7f060294 */
	public static final int abc_action_bar_content_inset_material = 0x7f060294;
	/** Value: 0x7f060295 */
	public static final int abc_action_bar_content_inset_with_nav = 0x7f060295;
	/** Value: 0x7f060296 */
	public static final int abc_action_bar_default_height_material = 0x7f060296;
	/** Value: 0x7f060297 */
	public static final int abc_action_bar_default_padding_end_material = 0x7f060297;
	/** Value: 0x7f060298 */
	public static final int abc_action_bar_default_padding_start_material = 0x7f060298;
	/** Value: 0x7f060299 */
	public static final int abc_action_bar_elevation_material = 0x7f060299;
	/** Value: 0x7f06029a */
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f06029a;
	/** Value: 0x7f06029b */
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f06029b;
	/** Value: 0x7f06029c */
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f06029c;
	/** Value: 0x7f06029d */
	public static final int abc_action_bar_stacked_max_height;
	/** Value: 0x7f06029e */
	public static final int abc_action_bar_stacked_tab_max_width;
	/** Value: 0x7f06029f */
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f06029f;
	/** Value: 0x7f0602a0 */
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0602a0;
	/** Value: 0x7f0602a1 */
	public static final int abc_action_button_min_height_material = 0x7f0602a1;
	/** Value: 0x7f0602a2 */
	public static final int abc_action_button_min_width_material = 0x7f0602a2;
	/** Value: 0x7f0602a3 */
	public static final int abc_action_button_min_width_overflow_material = 0x7f0602a3;
	/** Value: 0x7f0602a4 */
	public static final int abc_alert_dialog_button_bar_height = 0x7f0602a4;
	/** Value: 0x7f0602a5 */
	public static final int abc_alert_dialog_button_dimen = 0x7f0602a5;
	/** Value: 0x7f0602a6 */
	public static final int abc_button_inset_horizontal_material = 0x7f0602a6;
	/** Value: 0x7f0602a7 */
	public static final int abc_button_inset_vertical_material = 0x7f0602a7;
	/** Value: 0x7f0602a8 */
	public static final int abc_button_padding_horizontal_material = 0x7f0602a8;
	/** Value: 0x7f0602a9 */
	public static final int abc_button_padding_vertical_material = 0x7f0602a9;
	/** Value: 0x7f0602aa */
	public static final int abc_cascading_menus_min_smallest_width;
	/** Value: 0x7f0602ab */
	public static final int abc_config_prefDialogWidth;
	/** Value: 0x7f0602ac */
	public static final int abc_control_corner_material = 0x7f0602ac;
	/** Value: 0x7f0602ad */
	public static final int abc_control_inset_material = 0x7f0602ad;
	/** Value: 0x7f0602ae */
	public static final int abc_control_padding_material = 0x7f0602ae;
	/** Value: 0x7f0602af */
	public static final int abc_dialog_corner_radius_material = 0x7f0602af;
	/** Value: 0x7f0602b0 */
	public static final int abc_dialog_fixed_height_major = 0x7f0602b0;
	/** Value: 0x7f0602b1 */
	public static final int abc_dialog_fixed_height_minor = 0x7f0602b1;
	/** Value: 0x7f0602b2 */
	public static final int abc_dialog_fixed_width_major = 0x7f0602b2;
	/** Value: 0x7f0602b3 */
	public static final int abc_dialog_fixed_width_minor = 0x7f0602b3;
	/** Value: 0x7f0602b4 */
	public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0602b4;
	/** Value: 0x7f0602b5 */
	public static final int abc_dialog_list_padding_top_no_title = 0x7f0602b5;
	/** Value: 0x7f0602b6 */
	public static final int abc_dialog_min_width_major = 0x7f0602b6;
	/** Value: 0x7f0602b7 */
	public static final int abc_dialog_min_width_minor = 0x7f0602b7;
	/** Value: 0x7f0602b8 */
	public static final int abc_dialog_padding_material = 0x7f0602b8;
	/** Value: 0x7f0602b9 */
	public static final int abc_dialog_padding_top_material = 0x7f0602b9;
	/** Value: 0x7f0602ba */
	public static final int abc_dialog_title_divider_material = 0x7f0602ba;
	/** Value: 0x7f0602bb */
	public static final int abc_disabled_alpha_material_dark = 0x7f0602bb;
	/** Value: 0x7f0602bc */
	public static final int abc_disabled_alpha_material_light = 0x7f0602bc;
	/** Value: 0x7f0602bd */
	public static final int abc_dropdownitem_icon_width;
	/** Value: 0x7f0602be */
	public static final int abc_dropdownitem_text_padding_left;
	/** Value: 0x7f0602bf */
	public static final int abc_dropdownitem_text_padding_right = 0x7f0602bf;
	/** Value: 0x7f0602c0 */
	public static final int abc_edit_text_inset_bottom_material = 0x7f0602c0;
	/** Value: 0x7f0602c1 */
	public static final int abc_edit_text_inset_horizontal_material = 0x7f0602c1;
	/** Value: 0x7f0602c2 */
	public static final int abc_edit_text_inset_top_material = 0x7f0602c2;
	/** Value: 0x7f0602c3 */
	public static final int abc_floating_window_z = 0x7f0602c3;
	/** Value: 0x7f0602c4 */
	public static final int abc_list_item_height_large_material = 0x7f0602c4;
	/** Value: 0x7f0602c5 */
	public static final int abc_list_item_height_material = 0x7f0602c5;
	/** Value: 0x7f0602c6 */
	public static final int abc_list_item_height_small_material = 0x7f0602c6;
	/** Value: 0x7f0602c7 */
	public static final int abc_list_item_padding_horizontal_material = 0x7f0602c7;
	/** Value: 0x7f0602c8 */
	public static final int abc_panel_menu_list_width = 0x7f0602c8;
	/** Value: 0x7f0602c9 */
	public static final int abc_progress_bar_height_material = 0x7f0602c9;
	/** Value: 0x7f0602ca */
	public static final int abc_search_view_preferred_height;
	/** Value: 0x7f0602cb */
	public static final int abc_search_view_preferred_width;
	/** Value: 0x7f0602cc */
	public static final int abc_seekbar_track_background_height_material = 0x7f0602cc;
	/** Value: 0x7f0602cd */
	public static final int abc_seekbar_track_progress_height_material = 0x7f0602cd;
	/** Value: 0x7f0602ce */
	public static final int abc_select_dialog_padding_start_material = 0x7f0602ce;
	/** Value: 0x7f0602cf */
	public static final int abc_switch_padding = 0x7f0602cf;
	/** Value: 0x7f0602d0 */
	public static final int abc_text_size_body_1_material = 0x7f0602d0;
	/** Value: 0x7f0602d1 */
	public static final int abc_text_size_body_2_material = 0x7f0602d1;
	/** Value: 0x7f0602d2 */
	public static final int abc_text_size_button_material = 0x7f0602d2;
	/** Value: 0x7f0602d3 */
	public static final int abc_text_size_caption_material = 0x7f0602d3;
	/** Value: 0x7f0602d4 */
	public static final int abc_text_size_display_1_material = 0x7f0602d4;
	/** Value: 0x7f0602d5 */
	public static final int abc_text_size_display_2_material = 0x7f0602d5;
	/** Value: 0x7f0602d6 */
	public static final int abc_text_size_display_3_material = 0x7f0602d6;
	/** Value: 0x7f0602d7 */
	public static final int abc_text_size_display_4_material = 0x7f0602d7;
	/** Value: 0x7f0602d8 */
	public static final int abc_text_size_headline_material = 0x7f0602d8;
	/** Value: 0x7f0602d9 */
	public static final int abc_text_size_large_material = 0x7f0602d9;
	/** Value: 0x7f0602da */
	public static final int abc_text_size_medium_material = 0x7f0602da;
	/** Value: 0x7f0602db */
	public static final int abc_text_size_menu_header_material = 0x7f0602db;
	/** Value: 0x7f0602dc */
	public static final int abc_text_size_menu_material = 0x7f0602dc;
	/** Value: 0x7f0602dd */
	public static final int abc_text_size_small_material = 0x7f0602dd;
	/** Value: 0x7f0602de */
	public static final int abc_text_size_subhead_material = 0x7f0602de;
	/** Value: 0x7f0602df */
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f0602df;
	/** Value: 0x7f0602e0 */
	public static final int abc_text_size_title_material = 0x7f0602e0;
	/** Value: 0x7f0602e1 */
	public static final int abc_text_size_title_material_toolbar = 0x7f0602e1;
	/** Value: 0x7f0602e7 */
	public static final int compat_button_inset_horizontal_material = 0x7f0602e7;
	/** Value: 0x7f0602e8 */
	public static final int compat_button_inset_vertical_material = 0x7f0602e8;
	/** Value: 0x7f0602e9 */
	public static final int compat_button_padding_horizontal_material = 0x7f0602e9;
	/** Value: 0x7f0602ea */
	public static final int compat_button_padding_vertical_material = 0x7f0602ea;
	/** Value: 0x7f0602eb */
	public static final int compat_control_corner_material = 0x7f0602eb;
	/** Value: 0x7f0602ec */
	public static final int compat_notification_large_icon_max_height = 0x7f0602ec;
	/** Value: 0x7f0602ed */
	public static final int compat_notification_large_icon_max_width = 0x7f0602ed;
	/** Value: 0x7f06031a */
	public static final int disabled_alpha_material_dark = 0x7f06031a;
	/** Value: 0x7f06031b */
	public static final int disabled_alpha_material_light = 0x7f06031b;
	/** Value: 0x7f060321 */
	public static final int highlight_alpha_material_colored = 0x7f060321;
	/** Value: 0x7f060322 */
	public static final int highlight_alpha_material_dark = 0x7f060322;
	/** Value: 0x7f060323 */
	public static final int highlight_alpha_material_light = 0x7f060323;
	/** Value: 0x7f060324 */
	public static final int hint_alpha_material_dark = 0x7f060324;
	/** Value: 0x7f060325 */
	public static final int hint_alpha_material_light = 0x7f060325;
	/** Value: 0x7f060326 */
	public static final int hint_pressed_alpha_material_dark = 0x7f060326;
	/** Value: 0x7f060327 */
	public static final int hint_pressed_alpha_material_light = 0x7f060327;
	/** Value: 0x7f06035b */
	public static final int notification_action_icon_size = 0x7f06035b;
	/** Value: 0x7f06035c */
	public static final int notification_action_text_size = 0x7f06035c;
	/** Value: 0x7f06035d */
	public static final int notification_big_circle_margin = 0x7f06035d;
	/** Value: 0x7f06035e */
	public static final int notification_content_margin_start = 0x7f06035e;
	/** Value: 0x7f06035f */
	public static final int notification_large_icon_height = 0x7f06035f;
	/** Value: 0x7f060360 */
	public static final int notification_large_icon_width = 0x7f060360;
	/** Value: 0x7f060361 */
	public static final int notification_main_column_padding_top = 0x7f060361;
	/** Value: 0x7f060362 */
	public static final int notification_media_narrow_margin = 0x7f060362;
	/** Value: 0x7f060363 */
	public static final int notification_right_icon_size = 0x7f060363;
	/** Value: 0x7f060364 */
	public static final int notification_right_side_padding_top = 0x7f060364;
	/** Value: 0x7f060365 */
	public static final int notification_small_icon_background_padding = 0x7f060365;
	/** Value: 0x7f060366 */
	public static final int notification_small_icon_size_as_large = 0x7f060366;
	/** Value: 0x7f060367 */
	public static final int notification_subtext_size = 0x7f060367;
	/** Value: 0x7f060368 */
	public static final int notification_top_pad = 0x7f060368;
	/** Value: 0x7f060369 */
	public static final int notification_top_pad_large_text = 0x7f060369;
	/** Value: 0x7f06036e */
	public static final int tooltip_corner_radius = 0x7f06036e;
	/** Value: 0x7f06036f */
	public static final int tooltip_horizontal_padding = 0x7f06036f;
	/** Value: 0x7f060370 */
	public static final int tooltip_margin = 0x7f060370;
	/** Value: 0x7f060371 */
	public static final int tooltip_precise_anchor_extra_offset;
	/** Value: 0x7f060372 */
	public static final int tooltip_precise_anchor_threshold;
	/** Value: 0x7f060373 */
	public static final int tooltip_vertical_padding = 0x7f060373;
	/** Value: 0x7f060374 */
	public static final int tooltip_y_offset_non_touch;
	/** Value: 0x7f060375 */
	public static final int tooltip_y_offset_touch;

	static {
		// These twelve fields are blank finals and get their value only here. They are not
		// compile-time constants, so other classes read them at run time and see an edited value
		// without being recompiled. For the same reason they cannot appear as switch case labels
		// or annotation values. Until this block runs they hold 0, as every static int does before
		// it is initialised. Java requires each blank final to be assigned exactly once; dropping
		// a line or adding a second assignment stops the class from compiling. No assignment reads
		// another field, so their order is free.
		abc_action_bar_stacked_max_height = 0x7f06029d;
		abc_action_bar_stacked_tab_max_width = 0x7f06029e;
		// 0x7f0602aa and 0x7f0602ab fill the slots between abc_button_padding_vertical_material at
		// 0x7f0602a9 and abc_control_corner_material at 0x7f0602ac. Each value must stay unique
		// across the whole class, whether it is set here or in a declaration.
		abc_cascading_menus_min_smallest_width = 0x7f0602aa;
		abc_config_prefDialogWidth = 0x7f0602ab;
		abc_dropdownitem_icon_width = 0x7f0602bd;
		abc_dropdownitem_text_padding_left = 0x7f0602be;
		abc_search_view_preferred_height = 0x7f0602ca;
		abc_search_view_preferred_width = 0x7f0602cb;
		// The tooltip ids share the series with the constant fields: 0x7f060371 and 0x7f060372 sit
		// between tooltip_margin at 0x7f060370 and tooltip_vertical_padding at 0x7f060373.
		// 0x7f060374 and 0x7f060375 come after it. Moving one of these lines into its declaration
		// changes only whether callers copy the value, not the value itself.
		tooltip_precise_anchor_extra_offset = 0x7f060371;
		tooltip_precise_anchor_threshold = 0x7f060372;
		tooltip_y_offset_non_touch = 0x7f060374;
		tooltip_y_offset_touch = 0x7f060375;
	}
}
