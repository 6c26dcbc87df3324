package app.res;

/**
 * Integer ids for drawable entries, kept the same way as in DimenIds: ascending, no repeats, and a
 * Javadoc copy of each value. Most fields of the abc_ group between 0x7f070007 and 0x7f07005b are
 * blank finals set in the static block. Names such as abc_btn_check_to_on_mtrl_000, and the btn_,
 * notification_ and tooltip_ groups, are constants fixed in their declarations. The series has
 * gaps, for example 0x7f07005c to 0x7f070069 and 0x7f070070 to 0x7f0700c2, so neighbouring ids
 * cannot be computed by arithmetic. Any new field must take a value not already used anywhere in
 * the class.
 */
public final class DrawableIds {
	/** Value: 0x7f070007 */
	public static final int abc_ab_share_pack_mtrl_alpha;
	/** Value: 0x7f070008 */
	public static final int abc_action_bar_item_background_material = 0x7f070008;
	/** Value: 0x7f070009 */
	public static final int abc_btn_borderless_material;
	/** Value: 0x7f07000a */
	public static final int abc_btn_check_material;
	/** Value: 0x7f07000b */
	public static final int abc_btn_check_material_anim;
	/** Value: 0x7f07000c */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000c;
	/** Value: 0x7f07000d */
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000d;
	/** Value: 0x7f07000e */
	public static final int abc_btn_colored_material;
	/** Value: 0x7f07000f */
	public static final int abc_btn_default_mtrl_shape;
	/** Value: 0x7f070010 */
	public static final int abc_btn_radio_material;
	/** Value: 0x7f070011 */
	public static final int abc_btn_radio_material_anim;
	/** Value: 0x7f070012 */
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070012;
	/** Value: 0x7f070013 */
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070013;
	/** Value: 0x7f070014 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070014;
	/** Value: 0x7f070015 */
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070015;
	/** Value: 0x7f070016 */
	public static final int abc_cab_background_internal_bg;
	/** Value: 0x7f070017 */
	public static final int abc_cab_background_top_material;
	/** Value: 0x7f070018 */
	public static final int abc_cab_background_top_mtrl_alpha;
	/** Value: 0x7f070019 */
	public static final int abc_control_background_material = 0x7f070019;
	/** Value: 0x7f07001a */
	public static final int abc_dialog_material_background;
	/** Value: 0x7f07001b */
	public static final int abc_edit_text_material;
	/** Value: 0x7f07001c */
	public static final int abc_ic_ab_back_material = 0x7f07001c;
	/** Value: 0x7f07001d */
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001d;
	/** Value: 0x7f07001e */
	public static final int abc_ic_clear_material = 0x7f07001e;
	/** Value: 0x7f07001f */
	public static final int abc_ic_commit_search_api_mtrl_alpha;
	/** Value: 0x7f070020 */
	public static final int abc_ic_go_search_api_material = 0x7f070020;
	/** Value: 0x7f070021 */
	public static final int abc_ic_menu_copy_mtrl_am_alpha;
	/** Value: 0x7f070022 */
	public static final int abc_ic_menu_cut_mtrl_alpha;
	/** Value: 0x7f070023 */
	public static final int abc_ic_menu_overflow_material = 0x7f070023;
	/** Value: 0x7f070024 */
	public static final int abc_ic_menu_paste_mtrl_am_alpha;
	/** Value: 0x7f070025 */
	public static final int abc_ic_menu_selectall_mtrl_alpha;
	/** Value: 0x7f070026 */
	public static final int abc_ic_menu_share_mtrl_alpha;
	/** Value: 0x7f070027 */
	public static final int abc_ic_search_api_material = 0x7f070027;
	/** Value: 0x7f070028 */
	public static final int abc_ic_star_black_16dp = 0x7f070028;
	/** Value: 0x7f070029 */
	public static final int abc_ic_star_black_36dp = 0x7f070029;
	/** Value: 0x7f07002a */
	public static final int abc_ic_star_black_48dp = 0x7f07002a;
	/** Value: 0x7f07002b */
	public static final int abc_ic_star_half_black_16dp = 0x7f07002b;
	/** Value: 0x7f07002c */
	public static final int abc_ic_star_half_black_36dp = 0x7f07002c;
	/** Value: 0x7f07002d */
	public static final int abc_ic_star_half_black_48dp = 0x7f07002d;
	/** Value: 0x7f07002e */
	public static final int abc_ic_voice_search_api_material = 0x7f07002e;
	/** Value: 0x7f07002f */
	public static final int abc_item_background_holo_dark = 0x7f07002f;
	/** Value: 0x7f070030 */
	public static final int abc_item_background_holo_light = 0x7f070030;
	/** Value: 0x7f070031 */
	public static final int abc_list_divider_material = 0x7f070031;
	/** Value: 0x7f070032 */
	public static final int abc_list_divider_mtrl_alpha;
	/** Value: 0x7f070033 */
	public static final int abc_list_focused_holo = 0x7f070033;
	/** Value: 0x7f070034 */
	public static final int abc_list_longpressed_holo = 0x7f070034;
	/** Value: 0x7f070035 */
	public static final int abc_list_pressed_holo_dark = 0x7f070035;
	/** Value: 0x7f070036 */
	public static final int abc_list_pressed_holo_light = 0x7f070036;
	/** Value: 0x7f070037 */
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f070037;
	/** Value: 0x7f070038 */
	public static final int abc_list_selector_background_transition_holo_light = 0x7f070038;
	/** Value: 0x7f070039 */
	public static final int abc_list_selector_disabled_holo_dark = 0x7f070039;
	/** Value: 0x7f07003a */
	public static final int abc_list_selector_disabled_holo_light = 0x7f07003a;
	/** Value: 0x7f07003b */
	public static final int abc_list_selector_holo_dark = 0x7f07003b;
	/** Value: 0x7f07003c */
	public static final int abc_list_selector_holo_light = 0x7f07003c;
	/** Value: 0x7f07003d */
	public static final int abc_menu_hardkey_panel_mtrl_mult;
	/** Value: 0x7f07003e */
	public static final int abc_popup_background_mtrl_mult;
	/** Value: 0x7f07003f */
	public static final int abc_ratingbar_indicator_material;
	/** Value: 0x7f070040 */
	public static final int abc_ratingbar_material;
	/** Value: 0x7f070041 */
	public static final int abc_ratingbar_small_material;
	/** Value: 0x7f070042 */
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070042;
	/** Value: 0x7f070043 */
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070043;
	/** Value: 0x7f070044 */
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070044;
	/** Value: 0x7f070045 */
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070045;
	/** Value: 0x7f070046 */
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f070046;
	/** Value: 0x7f070047 */
	public static final int abc_seekbar_thumb_material;
	/** Value: 0x7f070048 */
	public static final int abc_seekbar_tick_mark_material;
	/** Value: 0x7f070049 */
	public static final int abc_seekbar_track_material;
	/** Value: 0x7f07004a */
	public static final int abc_spinner_mtrl_am_alpha;
	/** Value: 0x7f07004b */
	public static final int abc_spinner_textfield_background_material;
	/** Value: 0x7f07004c */
	public static final int abc_switch_thumb_material;
	/** Value: 0x7f07004d */
	public static final int abc_switch_track_mtrl_alpha;
	/** Value: 0x7f07004e */
	public static final int abc_tab_indicator_material;
	/** Value: 0x7f07004f */
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004f;
	/** Value: 0x7f070050 */
	public static final int abc_text_cursor_material;
	/** Value: 0x7f070051 */
	public static final int abc_text_select_handle_left_mtrl_dark;
	/** Value: 0x7f070052 */
	public static final int abc_text_select_handle_left_mtrl_light;
	/** Value: 0x7f070053 */
	public static final int abc_text_select_handle_middle_mtrl_dark;
	/** Value: 0x7f070054 */
	public static final int abc_text_select_handle_middle_mtrl_light;
	/** Value: 0x7f070055 */
	public static final int abc_text_select_handle_right_mtrl_dark;
	/** Value: 0x7f070056 */
	public static final int abc_text_select_handle_right_mtrl_light;
	/** Value: 0x7f070057 */
	public static final int abc_textfield_activated_mtrl_alpha;
	/** Value: 0x7f070058 */
	public static final int abc_textfield_default_mtrl_alpha;
	/** Value: 0x7f070059 */
	public static final int abc_textfield_search_activated_mtrl_alpha;
	/** Value: 0x7f07005a */
	public static final int abc_textfield_search_default_mtrl_alpha;
	/** Value: 0x7f07005b */
	public static final int abc_textfield_search_material;
	/** Value: 0x7f07005c */
	public static final int abc_vector_test = 0x7f07005c;
	/** Value: 0x7f070069 */
	public static final int btn_checkbox_checked_mtrl = 0x7f070069;
	/** Value: 0x7f07006a */
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07006a;
	/** Value: 0x7f07006b */
	public static final int btn_checkbox_unchecked_mtrl = 0x7f07006b;
	/** Value: 0x7f07006c */
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07006c;
	/** Value: 0x7f07006d */
	public static final int btn_radio_off_mtrl = 0x7f07006d;
	/** Value: 0x7f07006e */
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07006e;
	/** Value: 0x7f07006f */
	public static final int btn_radio_on_mtrl = 0x7f07006f;
	/** Value: 0x7f070070 */
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070070;
	/** Value: 0x7f0700c2 */
	public static final int notification_action_background = 0x7f0700c2;
	/** Value: 0x7f0700c3 */
	public static final int notification_bg = 0x7f0700c3;
	/** Value: 0x7f0700c4 */
	public static final int notification_bg_low = 0x7f0700c4;
	/** Value: 0x7f0700c5 */
	public static final int notification_bg_low_normal = 0x7f0700c5;
	/** Value: 0x7f0700c6 */
	public static final int notification_bg_low_pressed = 0x7f0700c6;
	/** Value: 0x7f0700c7 */
	public static final int notification_bg_normal = 0x7f0700c7;
	/** Value: 0x7f0700c8 */
	public static final int notification_bg_normal_pressed = 0x7f0700c8;
	/** Value: 0x7f0700c9 */
	public static final int notification_icon_background = 0x7f0700c9;
	/** Value: 0x7f0700ca */
	public static final int notification_template_icon_bg = 0x7f0700ca;
	/** Value: 0x7f0700cb */
	public static final int notification_template_icon_low_bg = 0x7f0700cb;
	/** Value: 0x7f0700cc */
	public static final int notification_tile_bg = 0x7f0700cc;
	/** Value: 0x7f0700cd */
	public static final int notify_panel_notification_icon_bg = 0x7f0700cd;
	/** Value: 0x7f0700e0 */
	public static final int tooltip_frame_dark = 0x7f0700e0;
	/** Value: 0x7f0700e1 */
	public static final int tooltip_frame_light = 0x7f0700e1;

	static {
		// Forty-five blank finals receive their values here, each exactly once, or the class does
		// not compile. Because they are not compile-time constants, a class that refers to one
		// reads the current field at run time, and its first access initialises DrawableIds. A
		// class that refers to a constant such as abc_vector_test instead keeps the copied
		// 0x7f07005c. Before this block has run, every field set here reads 0. The assignments are
		// independent, so their order can change freely.
		abc_ab_share_pack_mtrl_alpha = 0x7f070007;
		abc_btn_borderless_material = 0x7f070009;
		abc_btn_check_material = 0x7f07000a;
		abc_btn_check_material_anim = 0x7f07000b;
		abc_btn_colored_material = 0x7f07000e;
		abc_btn_default_mtrl_shape = 0x7f07000f;
		abc_btn_radio_material = 0x7f070010;
		abc_btn_radio_material_anim = 0x7f070011;
		abc_cab_background_internal_bg = 0x7f070016;
		abc_cab_background_top_material = 0x7f070017;
		abc_cab_background_top_mtrl_alpha = 0x7f070018;
		abc_dialog_material_background = 0x7f07001a;
		abc_edit_text_material = 0x7f07001b;
		abc_ic_commit_search_api_mtrl_alpha = 0x7f07001f;
		abc_ic_menu_copy_mtrl_am_alpha = 0x7f070021;
		abc_ic_menu_cut_mtrl_alpha = 0x7f070022;
		abc_ic_menu_paste_mtrl_am_alpha = 0x7f070024;
		abc_ic_menu_selectall_mtrl_alpha = 0x7f070025;
		abc_ic_menu_share_mtrl_alpha = 0x7f070026;
		// abc_list_divider_mtrl_alpha at 0x7f070032 sits between abc_list_divider_material at
		// 0x7f070031 and abc_list_focused_holo at 0x7f070033. Both neighbours are declared
		// constants, so blank and constant fields interleave in the one series. A value edited
		// here must not land on a number already taken by a declaration.
		abc_list_divider_mtrl_alpha = 0x7f070032;
		abc_menu_hardkey_panel_mtrl_mult = 0x7f07003d;
		abc_popup_background_mtrl_mult = 0x7f07003e;
		abc_ratingbar_indicator_material = 0x7f07003f;
		abc_ratingbar_material = 0x7f070040;
		abc_ratingbar_small_material = 0x7f070041;
		abc_seekbar_thumb_material = 0x7f070047;
		abc_seekbar_tick_mark_material = 0x7f070048;
		abc_seekbar_track_material = 0x7f070049;
		abc_spinner_mtrl_am_alpha = 0x7f07004a;
		abc_spinner_textfield_background_material = 0x7f07004b;
		abc_switch_thumb_material = 0x7f07004c;
		abc_switch_track_mtrl_alpha = 0x7f07004d;
		abc_tab_indicator_material = 0x7f07004e;
		abc_text_cursor_material = 0x7f070050;
		// The six handle ids take the consecutive values 0x7f070051 to 0x7f070056, in left,
		// middle, right order with dark before light. The Javadoc above each field repeats the
		// same number.
		abc_text_select_handle_left_mtrl_dark = 0x7f070051;
		abc_text_select_handle_left_mtrl_light = 0x7f070052;
		abc_text_select_handle_middle_mtrl_dark = 0x7f070053;
		abc_text_select_handle_middle_mtrl_light = 0x7f070054;
		abc_text_select_handle_right_mtrl_dark = 0x7f070055;
		abc_text_select_handle_right_mtrl_light = 0x7f070056;
		// The four textfield ids run from 0x7f070057 to 0x7f07005a. abc_textfield_search_material
		// follows at 0x7f07005b, the last value set in this block; the next id, abc_vector_test at
		// 0x7f07005c, is a declared constant.
		abc_textfield_activated_mtrl_alpha = 0x7f070057;
		abc_textfield_default_mtrl_alpha = 0x7f070058;
		abc_textfield_search_activated_mtrl_alpha = 0x7f070059;
		abc_textfield_search_default_mtrl_alpha = 0x7f07005a;
		abc_textfield_search_material = 0x7f07005b;
	}
}
