package android.support.transition;

public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static final int font = 2130968765;

    public static final int fontProviderAuthority = 2130968767;

    public static final int fontProviderCerts = 2130968768;

    public static final int fontProviderFetchStrategy = 2130968769;

    public static final int fontProviderFetchTimeout = 2130968770;

    public static final int fontProviderPackage = 2130968771;

    public static final int fontProviderQuery = 2130968772;

    public static final int fontStyle = 2130968773;

    public static final int fontWeight = 2130968774;
  }

  public static final class bool {
    private bool() {
    }

    public static final int abc_action_bar_embed_tabs = 2131034112;
  }

  public static final class color {
    private color() {
    }

    public static final int notification_action_color_filter = 2131099872;

    public static final int notification_icon_bg_color = 2131099873;

    public static final int ripple_material_light = 2131099913;

    public static final int secondary_text_default_material_light = 2131099922;
  }

  public static final class dimen {
    private dimen() {
    }

    public static final int compat_button_inset_horizontal_material = 2131165270;

    public static final int compat_button_inset_vertical_material = 2131165271;

    public static final int compat_button_padding_horizontal_material = 2131165272;

    public static final int compat_button_padding_vertical_material = 2131165273;

    public static final int compat_control_corner_material = 2131165274;

    public static final int notification_action_icon_size = 2131165362;

    public static final int notification_action_text_size = 2131165363;

    public static final int notification_big_circle_margin = 2131165364;

    public static final int notification_content_margin_start = 2131165365;

    public static final int notification_large_icon_height = 2131165366;

    public static final int notification_large_icon_width = 2131165367;

    public static final int notification_main_column_padding_top = 2131165368;

    public static final int notification_media_narrow_margin = 2131165369;

    public static final int notification_right_icon_size = 2131165370;

    public static final int notification_right_side_padding_top = 2131165371;

    public static final int notification_small_icon_background_padding = 2131165372;

    public static final int notification_small_icon_size_as_large = 2131165373;

    public static final int notification_subtext_size = 2131165374;

    public static final int notification_top_pad = 2131165375;

    public static final int notification_top_pad_large_text = 2131165376;
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int notification_action_background = 2131230938;

    public static final int notification_bg = 2131230939;

    public static final int notification_bg_low = 2131230940;

    public static final int notification_bg_low_normal = 2131230941;

    public static final int notification_bg_low_pressed = 2131230942;

    public static final int notification_bg_normal = 2131230943;

    public static final int notification_bg_normal_pressed = 2131230944;

    public static final int notification_icon_background = 2131230945;

    public static final int notification_template_icon_bg = 2131230946;

    public static final int notification_template_icon_low_bg = 2131230947;

    public static final int notification_tile_bg = 2131230948;

    public static final int notify_panel_notification_icon_bg = 2131230949;
  }

  public static final class id {
    private id() {
    }

    public static final int ghost_view = 2131296435;

    public static final int save_non_transition_alpha = 2131296677;

    public static final int action_container = 2131296286;

    public static final int action_divider = 2131296288;

    public static final int action_image = 2131296289;

    public static final int action_text = 2131296295;

    public static final int actions = 2131296296;

    public static final int async = 2131296308;

    public static final int blocking = 2131296314;

    public static final int forever = 2131296431;

    public static final int parent_matrix = 2131296623;

    public static final int chronometer = 2131296371;

    public static final int icon = 2131296444;

    public static final int icon_group = 2131296445;

    public static final int info = 2131296512;

    public static final int italic = 2131296524;

    public static final int line1 = 2131296574;

    public static final int line3 = 2131296575;

    public static final int normal = 2131296609;

    public static final int notification_background = 2131296610;

    public static final int notification_main_column = 2131296613;

    public static final int notification_main_column_container = 2131296614;

    public static final int right_icon = 2131296665;

    public static final int right_side = 2131296666;

    public static final int save_image_matrix = 2131296676;

    public static final int save_scale_type = 2131296678;

    public static final int tag_transition_group = 2131296748;

    public static final int text = 2131296749;

    public static final int text2 = 2131296750;

    public static final int time = 2131296883;

    public static final int title = 2131296884;

    public static final int transition_current_scene = 2131296898;

    public static final int transition_layout_save = 2131296899;

    public static final int transition_position = 2131296900;

    public static final int transition_scene_layoutid_cache = 2131296901;

    public static final int transition_transform = 2131296902;
  }

  public static final class integer {
    private integer() {
    }

    public static final int status_bar_notification_info_maxnum = 2131361801;
  }

  public static final class layout {
    private layout() {
    }

    public static final int notification_action = 2131427475;

    public static final int notification_action_tombstone = 2131427476;

    public static final int notification_template_custom_big = 2131427483;

    public static final int notification_template_icon_group = 2131427484;

    public static final int notification_template_part_chronometer = 2131427488;

    public static final int notification_template_part_time = 2131427489;
  }

  public static final class string {
    private string() {
    }

    public static final int status_bar_notification_info_overflow = 2131689710;
  }

  public static final class style {
    private style() {
    }

    public static final int TextAppearance_Compat_Notification = 2131755271;

    public static final int TextAppearance_Compat_Notification_Info = 2131755272;

    public static final int TextAppearance_Compat_Notification_Line2 = 2131755274;

    public static final int TextAppearance_Compat_Notification_Time = 2131755277;

    public static final int TextAppearance_Compat_Notification_Title = 2131755279;

    public static final int Widget_Compat_NotificationActionContainer = 2131755425;

    public static final int Widget_Compat_NotificationActionText = 2131755426;
  }

  public static final class styleable {
    private styleable() {
    }

    public static final int[] FontFamily = {
      0x7f0400bf, 0x7f0400c0, 0x7f0400c1, 0x7f0400c2,
      0x7f0400c3, 0x7f0400c4
    };

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    public static final int[] FontFamilyFont = {
      0x01010532, 0x01010533, 0x0101053f, 0x7f0400bd,
      0x7f0400c5, 0x7f0400c6
    };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_font = 3;

    public static final int FontFamilyFont_fontStyle = 4;

    public static final int FontFamilyFont_fontWeight = 5;
  }
}
