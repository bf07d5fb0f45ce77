/*
 * Holds named int constants, one per drawable name, that other code reads as fixed identifiers;
 * the class has no methods, state or behaviour beyond these values. The values rise strictly from
 * top to bottom in the same order as the names sort, so no two fields here share a value. Numbered
 * families such as the group collapse and expand frames and the connected and connecting frames
 * sit in runs of consecutive values. Other neighbours are separated by gaps, so a value one above
 * a field does not always belong to the next field.
 */
package androidx.mediarouter;

/**
 * Declared abstract and given no constructor of its own, so it cannot be created with new and its
 * fields are read through the class name. Each field is static final and set by a literal, which
 * makes it a compile-time constant that Java copies into every class that reads it; a changed
 * value here reaches those classes only after they are recompiled.
 */
public abstract class R$drawable
{
    /**
     * The first block runs without a break from 2131230788 here to 2131230850 for
     * abc_spinner_textfield_background_material: 63 fields, each one more than the field above.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230788;
    public static final int abc_action_bar_item_background_material = 2131230789;
    public static final int abc_btn_borderless_material = 2131230790;
    public static final int abc_btn_check_material = 2131230791;
    public static final int abc_btn_check_material_anim = 2131230792;
    /**
     * The numeric suffixes do not match the spacing of the values: _000 is 2131230793 and _015 is
     * 2131230794, one apart, so a suffix cannot be added to a base value to reach a frame.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230793;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230794;
    public static final int abc_btn_colored_material = 2131230795;
    public static final int abc_btn_default_mtrl_shape = 2131230796;
    public static final int abc_btn_radio_material = 2131230797;
    public static final int abc_btn_radio_material_anim = 2131230798;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230799;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230800;
    /**
     * Same rule for the switch pair: _00001 and _00012 are 2131230801 and 2131230802, adjacent
     * despite the distance between their suffixes.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230801;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230802;
    public static final int abc_cab_background_internal_bg = 2131230803;
    public static final int abc_cab_background_top_material = 2131230804;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230805;
    public static final int abc_control_background_material = 2131230806;
    public static final int abc_dialog_material_background = 2131230807;
    public static final int abc_edit_text_material = 2131230808;
    public static final int abc_ic_ab_back_material = 2131230809;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230810;
    public static final int abc_ic_clear_material = 2131230811;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230812;
    public static final int abc_ic_go_search_api_material = 2131230813;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230814;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230815;
    public static final int abc_ic_menu_overflow_material = 2131230816;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230817;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230818;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230819;
    public static final int abc_ic_search_api_material = 2131230820;
    public static final int abc_ic_voice_search_api_material = 2131230821;
    public static final int abc_item_background_holo_dark = 2131230822;
    public static final int abc_item_background_holo_light = 2131230823;
    public static final int abc_list_divider_material = 2131230824;
    public static final int abc_list_divider_mtrl_alpha = 2131230825;
    public static final int abc_list_focused_holo = 2131230826;
    public static final int abc_list_longpressed_holo = 2131230827;
    public static final int abc_list_pressed_holo_dark = 2131230828;
    public static final int abc_list_pressed_holo_light = 2131230829;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230830;
    public static final int abc_list_selector_background_transition_holo_light = 2131230831;
    public static final int abc_list_selector_disabled_holo_dark = 2131230832;
    public static final int abc_list_selector_disabled_holo_light = 2131230833;
    public static final int abc_list_selector_holo_dark = 2131230834;
    public static final int abc_list_selector_holo_light = 2131230835;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230836;
    public static final int abc_popup_background_mtrl_mult = 2131230837;
    public static final int abc_ratingbar_indicator_material = 2131230838;
    public static final int abc_ratingbar_material = 2131230839;
    public static final int abc_ratingbar_small_material = 2131230840;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230841;
    /**
     * The scrubber pair _000 and _005 likewise sits at 2131230842 and 2131230843, one apart.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230842;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230843;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230844;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230845;
    public static final int abc_seekbar_thumb_material = 2131230846;
    public static final int abc_seekbar_tick_mark_material = 2131230847;
    public static final int abc_seekbar_track_material = 2131230848;
    public static final int abc_spinner_mtrl_am_alpha = 2131230849;
    public static final int abc_spinner_textfield_background_material = 2131230850;
    /**
     * The value jumps from 2131230850 to 2131230853 here, so 2131230851 and 2131230852 belong to
     * no field in this class; stepping through values by one from the first field lands on numbers
     * with no name here.
     */
    public static final int abc_switch_thumb_material = 2131230853;
    public static final int abc_switch_track_mtrl_alpha = 2131230854;
    public static final int abc_tab_indicator_material = 2131230855;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230856;
    public static final int abc_text_cursor_material = 2131230857;
    /**
     * Another jump, from 2131230857 for abc_text_cursor_material to 2131230861 here, leaves three
     * values without a field in this class.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230861;
    public static final int abc_textfield_default_mtrl_alpha = 2131230862;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230863;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230864;
    public static final int abc_textfield_search_material = 2131230865;
    public static final int abc_vector_test = 2131230866;
    /**
     * abc_vector_test is 2131230866 and this field is 2131230958, 92 apart. The four checkbox and
     * four radio fields that start here are consecutive, 2131230958 through 2131230965.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230958;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230959;
    public static final int btn_checkbox_unchecked_mtrl = 2131230960;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230961;
    public static final int btn_radio_off_mtrl = 2131230962;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230963;
    public static final int btn_radio_on_mtrl = 2131230964;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230965;
    /**
     * The widest gap between neighbours in this class lies just before this field: 2131230965 for
     * btn_radio_on_to_off_mtrl_animation against 2131231148 here, 183 apart. In every dark/light
     * pair in this class the dark value is the lower one, and in this pair the light value is
     * exactly one more.
     */
    public static final int ic_audiotrack_dark = 2131231148;
    public static final int ic_audiotrack_light = 2131231149;
    /**
     * Paired by name with ic_unchecked_checkbox, yet its value is 2131231169 against 2131231500,
     * because the values follow the sort order of the full names, which places the unchecked one
     * among the ic_u names.
     */
    public static final int ic_checked_checkbox = 2131231169;
    public static final int ic_dialog_close_dark = 2131231184;
    public static final int ic_dialog_close_light = 2131231185;
    /**
     * Sixteen collapse frames, _00 to _15, take consecutive values 2131231208 to 2131231223, so
     * within this run frame n equals 2131231208 plus n; frame 07 is 2131231208 + 7 = 2131231215.
     * Arithmetic on the base value holds only while the run stays consecutive, whereas reading a
     * frame by its field name does not depend on the spacing.
     */
    public static final int ic_group_collapse_00 = 2131231208;
    public static final int ic_group_collapse_01 = 2131231209;
    public static final int ic_group_collapse_02 = 2131231210;
    public static final int ic_group_collapse_03 = 2131231211;
    public static final int ic_group_collapse_04 = 2131231212;
    public static final int ic_group_collapse_05 = 2131231213;
    public static final int ic_group_collapse_06 = 2131231214;
    public static final int ic_group_collapse_07 = 2131231215;
    public static final int ic_group_collapse_08 = 2131231216;
    public static final int ic_group_collapse_09 = 2131231217;
    public static final int ic_group_collapse_10 = 2131231218;
    public static final int ic_group_collapse_11 = 2131231219;
    public static final int ic_group_collapse_12 = 2131231220;
    public static final int ic_group_collapse_13 = 2131231221;
    public static final int ic_group_collapse_14 = 2131231222;
    public static final int ic_group_collapse_15 = 2131231223;
    /**
     * The expand frames continue straight after the collapse run: expand_00 is 2131231224, one
     * past collapse_15 at 2131231223. Expand frame n is 2131231224 plus n, ending at 2131231239
     * for _15.
     */
    public static final int ic_group_expand_00 = 2131231224;
    public static final int ic_group_expand_01 = 2131231225;
    public static final int ic_group_expand_02 = 2131231226;
    public static final int ic_group_expand_03 = 2131231227;
    public static final int ic_group_expand_04 = 2131231228;
    public static final int ic_group_expand_05 = 2131231229;
    public static final int ic_group_expand_06 = 2131231230;
    public static final int ic_group_expand_07 = 2131231231;
    public static final int ic_group_expand_08 = 2131231232;
    public static final int ic_group_expand_09 = 2131231233;
    public static final int ic_group_expand_10 = 2131231234;
    public static final int ic_group_expand_11 = 2131231235;
    public static final int ic_group_expand_12 = 2131231236;
    public static final int ic_group_expand_13 = 2131231237;
    public static final int ic_group_expand_14 = 2131231238;
    public static final int ic_group_expand_15 = 2131231239;
    /**
     * Three dark/light pairs for pause, play and stop, in that order, fill 2131231271 to
     * 2131231276, each dark value directly followed by its light value.
     */
    public static final int ic_media_pause_dark = 2131231271;
    public static final int ic_media_pause_light = 2131231272;
    public static final int ic_media_play_dark = 2131231273;
    public static final int ic_media_play_light = 2131231274;
    public static final int ic_media_stop_dark = 2131231275;
    public static final int ic_media_stop_light = 2131231276;
    /**
     * The 31 connected frames, _00 to _30, interleave dark and light, so frame n dark is
     * 2131231287 plus 2n and its light value is one more. Frame 12 dark is 2131231287 + 24 =
     * 2131231311 and its light value is 2131231312, matching the fields below; the run ends at
     * 2131231348 for 30_light.
     */
    public static final int ic_mr_button_connected_00_dark = 2131231287;
    public static final int ic_mr_button_connected_00_light = 2131231288;
    public static final int ic_mr_button_connected_01_dark = 2131231289;
    public static final int ic_mr_button_connected_01_light = 2131231290;
    public static final int ic_mr_button_connected_02_dark = 2131231291;
    public static final int ic_mr_button_connected_02_light = 2131231292;
    public static final int ic_mr_button_connected_03_dark = 2131231293;
    public static final int ic_mr_button_connected_03_light = 2131231294;
    public static final int ic_mr_button_connected_04_dark = 2131231295;
    public static final int ic_mr_button_connected_04_light = 2131231296;
    public static final int ic_mr_button_connected_05_dark = 2131231297;
    public static final int ic_mr_button_connected_05_light = 2131231298;
    public static final int ic_mr_button_connected_06_dark = 2131231299;
    public static final int ic_mr_button_connected_06_light = 2131231300;
    public static final int ic_mr_button_connected_07_dark = 2131231301;
    public static final int ic_mr_button_connected_07_light = 2131231302;
    public static final int ic_mr_button_connected_08_dark = 2131231303;
    public static final int ic_mr_button_connected_08_light = 2131231304;
    public static final int ic_mr_button_connected_09_dark = 2131231305;
    public static final int ic_mr_button_connected_09_light = 2131231306;
    public static final int ic_mr_button_connected_10_dark = 2131231307;
    public static final int ic_mr_button_connected_10_light = 2131231308;
    public static final int ic_mr_button_connected_11_dark = 2131231309;
    public static final int ic_mr_button_connected_11_light = 2131231310;
    public static final int ic_mr_button_connected_12_dark = 2131231311;
    public static final int ic_mr_button_connected_12_light = 2131231312;
    public static final int ic_mr_button_connected_13_dark = 2131231313;
    public static final int ic_mr_button_connected_13_light = 2131231314;
    public static final int ic_mr_button_connected_14_dark = 2131231315;
    public static final int ic_mr_button_connected_14_light = 2131231316;
    public static final int ic_mr_button_connected_15_dark = 2131231317;
    public static final int ic_mr_button_connected_15_light = 2131231318;
    public static final int ic_mr_button_connected_16_dark = 2131231319;
    public static final int ic_mr_button_connected_16_light = 2131231320;
    public static final int ic_mr_button_connected_17_dark = 2131231321;
    public static final int ic_mr_button_connected_17_light = 2131231322;
    public static final int ic_mr_button_connected_18_dark = 2131231323;
    public static final int ic_mr_button_connected_18_light = 2131231324;
    public static final int ic_mr_button_connected_19_dark = 2131231325;
    public static final int ic_mr_button_connected_19_light = 2131231326;
    public static final int ic_mr_button_connected_20_dark = 2131231327;
    public static final int ic_mr_button_connected_20_light = 2131231328;
    public static final int ic_mr_button_connected_21_dark = 2131231329;
    public static final int ic_mr_button_connected_21_light = 2131231330;
    public static final int ic_mr_button_connected_22_dark = 2131231331;
    public static final int ic_mr_button_connected_22_light = 2131231332;
    public static final int ic_mr_button_connected_23_dark = 2131231333;
    public static final int ic_mr_button_connected_23_light = 2131231334;
    public static final int ic_mr_button_connected_24_dark = 2131231335;
    public static final int ic_mr_button_connected_24_light = 2131231336;
    public static final int ic_mr_button_connected_25_dark = 2131231337;
    public static final int ic_mr_button_connected_25_light = 2131231338;
    public static final int ic_mr_button_connected_26_dark = 2131231339;
    public static final int ic_mr_button_connected_26_light = 2131231340;
    public static final int ic_mr_button_connected_27_dark = 2131231341;
    public static final int ic_mr_button_connected_27_light = 2131231342;
    public static final int ic_mr_button_connected_28_dark = 2131231343;
    public static final int ic_mr_button_connected_28_light = 2131231344;
    public static final int ic_mr_button_connected_29_dark = 2131231345;
    public static final int ic_mr_button_connected_29_light = 2131231346;
    public static final int ic_mr_button_connected_30_dark = 2131231347;
    public static final int ic_mr_button_connected_30_light = 2131231348;
    /**
     * Connecting frames use the same interleaved layout, starting at 2131231349, right after
     * connected_30_light: frame n dark is 2131231349 plus 2n, so 30_dark is 2131231409 and
     * 30_light is 2131231410. Both runs hold frame numbers 00 to 30, so a frame index that names a
     * field in one also names a field in the other.
     */
    public static final int ic_mr_button_connecting_00_dark = 2131231349;
    public static final int ic_mr_button_connecting_00_light = 2131231350;
    public static final int ic_mr_button_connecting_01_dark = 2131231351;
    public static final int ic_mr_button_connecting_01_light = 2131231352;
    public static final int ic_mr_button_connecting_02_dark = 2131231353;
    public static final int ic_mr_button_connecting_02_light = 2131231354;
    public static final int ic_mr_button_connecting_03_dark = 2131231355;
    public static final int ic_mr_button_connecting_03_light = 2131231356;
    public static final int ic_mr_button_connecting_04_dark = 2131231357;
    public static final int ic_mr_button_connecting_04_light = 2131231358;
    public static final int ic_mr_button_connecting_05_dark = 2131231359;
    public static final int ic_mr_button_connecting_05_light = 2131231360;
    public static final int ic_mr_button_connecting_06_dark = 2131231361;
    public static final int ic_mr_button_connecting_06_light = 2131231362;
    public static final int ic_mr_button_connecting_07_dark = 2131231363;
    public static final int ic_mr_button_connecting_07_light = 2131231364;
    public static final int ic_mr_button_connecting_08_dark = 2131231365;
    public static final int ic_mr_button_connecting_08_light = 2131231366;
    public static final int ic_mr_button_connecting_09_dark = 2131231367;
    public static final int ic_mr_button_connecting_09_light = 2131231368;
    public static final int ic_mr_button_connecting_10_dark = 2131231369;
    public static final int ic_mr_button_connecting_10_light = 2131231370;
    public static final int ic_mr_button_connecting_11_dark = 2131231371;
    public static final int ic_mr_button_connecting_11_light = 2131231372;
    public static final int ic_mr_button_connecting_12_dark = 2131231373;
    public static final int ic_mr_button_connecting_12_light = 2131231374;
    public static final int ic_mr_button_connecting_13_dark = 2131231375;
    public static final int ic_mr_button_connecting_13_light = 2131231376;
    public static final int ic_mr_button_connecting_14_dark = 2131231377;
    public static final int ic_mr_button_connecting_14_light = 2131231378;
    public static final int ic_mr_button_connecting_15_dark = 2131231379;
    public static final int ic_mr_button_connecting_15_light = 2131231380;
    public static final int ic_mr_button_connecting_16_dark = 2131231381;
    public static final int ic_mr_button_connecting_16_light = 2131231382;
    public static final int ic_mr_button_connecting_17_dark = 2131231383;
    public static final int ic_mr_button_connecting_17_light = 2131231384;
    public static final int ic_mr_button_connecting_18_dark = 2131231385;
    public static final int ic_mr_button_connecting_18_light = 2131231386;
    public static final int ic_mr_button_connecting_19_dark = 2131231387;
    public static final int ic_mr_button_connecting_19_light = 2131231388;
    public static final int ic_mr_button_connecting_20_dark = 2131231389;
    public static final int ic_mr_button_connecting_20_light = 2131231390;
    public static final int ic_mr_button_connecting_21_dark = 2131231391;
    public static final int ic_mr_button_connecting_21_light = 2131231392;
    public static final int ic_mr_button_connecting_22_dark = 2131231393;
    public static final int ic_mr_button_connecting_22_light = 2131231394;
    public static final int ic_mr_button_connecting_23_dark = 2131231395;
    public static final int ic_mr_button_connecting_23_light = 2131231396;
    public static final int ic_mr_button_connecting_24_dark = 2131231397;
    public static final int ic_mr_button_connecting_24_light = 2131231398;
    public static final int ic_mr_button_connecting_25_dark = 2131231399;
    public static final int ic_mr_button_connecting_25_light = 2131231400;
    public static final int ic_mr_button_connecting_26_dark = 2131231401;
    public static final int ic_mr_button_connecting_26_light = 2131231402;
    public static final int ic_mr_button_connecting_27_dark = 2131231403;
    public static final int ic_mr_button_connecting_27_light = 2131231404;
    public static final int ic_mr_button_connecting_28_dark = 2131231405;
    public static final int ic_mr_button_connecting_28_light = 2131231406;
    public static final int ic_mr_button_connecting_29_dark = 2131231407;
    public static final int ic_mr_button_connecting_29_light = 2131231408;
    public static final int ic_mr_button_connecting_30_dark = 2131231409;
    public static final int ic_mr_button_connecting_30_light = 2131231410;
    /**
     * These five fields continue without a break from the connecting run, 2131231411 to
     * 2131231415, with the disabled and disconnected pairs again dark then light and
     * ic_mr_button_grey alone at the end.
     */
    public static final int ic_mr_button_disabled_dark = 2131231411;
    public static final int ic_mr_button_disabled_light = 2131231412;
    public static final int ic_mr_button_disconnected_dark = 2131231413;
    public static final int ic_mr_button_disconnected_light = 2131231414;
    public static final int ic_mr_button_grey = 2131231415;
    /**
     * Sorting by name places this far from ic_checked_checkbox; the step from 2131231415 for
     * ic_mr_button_grey to 2131231500 here skips 84 values.
     */
    public static final int ic_unchecked_checkbox = 2131231500;
    /**
     * The volume fields run 2131231511 to 2131231518 without gaps, with ic_vol_mute first and
     * ic_vol_unmute last by name order.
     */
    public static final int ic_vol_mute = 2131231511;
    /**
     * Here the one-apart dark/light spacing fails: ic_vol_type_speaker_dark is 2131231512 but
     * ic_vol_type_speaker_light is 2131231515, because the speaker_group pair sorts between them
     * and takes 2131231513 and 2131231514. Taking dark plus one here gives the value of
     * ic_vol_type_speaker_group_dark, not the light speaker field.
     */
    public static final int ic_vol_type_speaker_dark = 2131231512;
    public static final int ic_vol_type_speaker_group_dark = 2131231513;
    public static final int ic_vol_type_speaker_group_light = 2131231514;
    public static final int ic_vol_type_speaker_light = 2131231515;
    /**
     * The tv pair returns to adjacent values, 2131231516 and 2131231517.
     */
    public static final int ic_vol_type_tv_dark = 2131231516;
    public static final int ic_vol_type_tv_light = 2131231517;
    public static final int ic_vol_unmute = 2131231518;
    /**
     * A gap from 2131231518 precedes this block; from here through mr_vol_type_audiotrack_light at
     * 2131231666 the 28 values are consecutive.
     */
    public static final int mr_button_connected_dark = 2131231639;
    public static final int mr_button_connected_light = 2131231640;
    public static final int mr_button_connecting_dark = 2131231641;
    public static final int mr_button_connecting_light = 2131231642;
    /**
     * mr_button_dark and mr_button_light are two apart, 2131231643 and 2131231645, since
     * mr_button_dark_static sorts between them; the static pair is likewise 2131231644 and
     * 2131231646.
     */
    public static final int mr_button_dark = 2131231643;
    public static final int mr_button_dark_static = 2131231644;
    public static final int mr_button_light = 2131231645;
    public static final int mr_button_light_static = 2131231646;
    /**
     * The six mr_cast fields take 2131231647 to 2131231652 and, unlike the fields around them,
     * come without dark and light variants.
     */
    public static final int mr_cast_checkbox = 2131231647;
    public static final int mr_cast_group_seekbar_track = 2131231648;
    public static final int mr_cast_mute_button = 2131231649;
    public static final int mr_cast_route_seekbar_track = 2131231650;
    public static final int mr_cast_stop = 2131231651;
    public static final int mr_cast_thumb = 2131231652;
    public static final int mr_dialog_close_dark = 2131231653;
    public static final int mr_dialog_close_light = 2131231654;
    public static final int mr_dialog_material_background_dark = 2131231655;
    public static final int mr_dialog_material_background_light = 2131231656;
    /**
     * These two single fields, 2131231657 and 2131231658, are values distinct from the numbered
     * ic_group_collapse and ic_group_expand frames; nothing in this class links the two sets.
     */
    public static final int mr_group_collapse = 2131231657;
    public static final int mr_group_expand = 2131231658;
    public static final int mr_media_pause_dark = 2131231659;
    public static final int mr_media_pause_light = 2131231660;
    public static final int mr_media_play_dark = 2131231661;
    public static final int mr_media_play_light = 2131231662;
    public static final int mr_media_stop_dark = 2131231663;
    public static final int mr_media_stop_light = 2131231664;
    public static final int mr_vol_type_audiotrack_dark = 2131231665;
    public static final int mr_vol_type_audiotrack_light = 2131231666;
    /**
     * The notification fields run from 2131231705 to 2131231717 with one hole: 2131231713, between
     * notification_icon_background and notification_template_icon_bg, has no field here.
     */
    public static final int notification_action_background = 2131231705;
    public static final int notification_bg = 2131231706;
    public static final int notification_bg_low = 2131231707;
    public static final int notification_bg_low_normal = 2131231708;
    public static final int notification_bg_low_pressed = 2131231709;
    public static final int notification_bg_normal = 2131231710;
    public static final int notification_bg_normal_pressed = 2131231711;
    public static final int notification_icon_background = 2131231712;
    public static final int notification_template_icon_bg = 2131231714;
    public static final int notification_template_icon_low_bg = 2131231715;
    public static final int notification_tile_bg = 2131231716;
    public static final int notify_panel_notification_icon_bg = 2131231717;
    /**
     * This last pair, 2131231767 and 2131231768, holds the highest values in the class, so a range
     * built from the first and last fields spans 2131230788 to 2131231768 and includes every gap
     * noted above.
     */
    public static final int tooltip_frame_dark = 2131231767;
    public static final int tooltip_frame_light = 2131231768;
}
