package com.solvato.kiemkhach;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int conversation=0x7f090000;
    }
    public static final class attr {
        public static final int abBackground=0x7f01001e;
        public static final int abBackgroundStacked=0x7f01001f;
        public static final int abCustomNavigationLayout=0x7f010020;
        public static final int abDisplayOptions=0x7f010016;
        public static final int abDivider=0x7f01001d;
        public static final int abHeight=0x7f010021;
        public static final int abHomeLayout=0x7f010022;
        public static final int abIcon=0x7f01001b;
        public static final int abIndeterminateProgressStyle=0x7f010024;
        public static final int abItemPadding=0x7f010026;
        public static final int abLogo=0x7f01001c;
        public static final int abNavigationMode=0x7f010015;
        public static final int abProgressBarPadding=0x7f010025;
        public static final int abProgressBarStyle=0x7f010023;
        public static final int abSubtitle=0x7f010018;
        public static final int abSubtitleTextStyle=0x7f01001a;
        public static final int abTitle=0x7f010017;
        public static final int abTitleTextStyle=0x7f010019;
        public static final int actionBarSize=0x7f010007;
        public static final int actionBarTabBarStyle=0x7f010003;
        public static final int actionBarTabStyle=0x7f010002;
        public static final int actionBarTabTextStyle=0x7f010004;
        public static final int actionButtonStyle=0x7f010001;
        public static final int actionDropDownStyle=0x7f010000;
        public static final int actionHomeButtonStyle=0x7f010006;
        public static final int actionMenuTextAppearance=0x7f010008;
        public static final int actionMenuTextColor=0x7f010009;
        public static final int actionModeBackground=0x7f01000b;
        public static final int actionModeCloseButtonStyle=0x7f01000a;
        public static final int actionModeCloseDrawable=0x7f01000c;
        public static final int actionOverflowButtonStyle=0x7f010005;
        public static final int actionSpinnerItemStyle=0x7f010012;
        public static final int dropDownListViewStyle=0x7f01000f;
        public static final int dropdownListPreferredItemHeight=0x7f010011;
        public static final int homeAsUpIndicator=0x7f01000d;
        public static final int popupMenuStyle=0x7f010010;
        public static final int selectableItemBackground=0x7f01000e;
        public static final int windowActionBar=0x7f010013;
        public static final int windowActionModeOverlay=0x7f010014;
    }
    public static final class color {
        public static final int abs__item_bg=0x7f050001;
        public static final int abs__item_focused=0x7f050000;
        public static final int abs__tab_text_color_dark=0x7f050002;
        public static final int abs__tab_text_color_light=0x7f050003;
    }
    public static final class drawable {
        public static final int abs__ab_stacked_transparent_dark_holo=0x7f020000;
        public static final int abs__ab_stacked_transparent_light_holo=0x7f020001;
        public static final int abs__action_item_divider=0x7f020002;
        public static final int abs__cab_background_holo_dark=0x7f020003;
        public static final int abs__cab_background_holo_light=0x7f020004;
        public static final int abs__cab_ic_close_focused_holo=0x7f020005;
        public static final int abs__cab_ic_close_holo=0x7f020006;
        public static final int abs__cab_ic_close_normal_holo=0x7f020007;
        public static final int abs__cab_ic_close_pressed_holo=0x7f020008;
        public static final int abs__ic_ab_back_holo_dark=0x7f020009;
        public static final int abs__ic_ab_back_holo_light=0x7f02000a;
        public static final int abs__item_background_holo_dark=0x7f02000b;
        public static final int abs__item_background_holo_light=0x7f02000c;
        public static final int abs__list_focused_holo=0x7f02000d;
        public static final int abs__list_longpressed_holo=0x7f02000e;
        public static final int abs__list_pressed_holo_dark=0x7f02000f;
        public static final int abs__list_pressed_holo_light=0x7f020010;
        public static final int abs__list_selector_background_transition_holo_dark=0x7f020011;
        public static final int abs__list_selector_background_transition_holo_light=0x7f020012;
        public static final int abs__list_selector_disabled_holo_dark=0x7f020013;
        public static final int abs__list_selector_disabled_holo_light=0x7f020014;
        public static final int abs__spinner_background_holo_dark=0x7f020015;
        public static final int abs__spinner_background_holo_light=0x7f020016;
        public static final int abs__spinner_default_holo_dark=0x7f020017;
        public static final int abs__spinner_default_holo_light=0x7f020018;
        public static final int abs__spinner_disabled_holo_dark=0x7f020019;
        public static final int abs__spinner_disabled_holo_light=0x7f02001a;
        public static final int abs__spinner_focused_holo_dark=0x7f02001b;
        public static final int abs__spinner_focused_holo_light=0x7f02001c;
        public static final int abs__spinner_pressed_holo_dark=0x7f02001d;
        public static final int abs__spinner_pressed_holo_light=0x7f02001e;
        public static final int abs__tab_indicator_holo=0x7f02001f;
        public static final int abs__tab_selected_focused_holo=0x7f020020;
        public static final int abs__tab_selected_holo=0x7f020021;
        public static final int abs__tab_selected_pressed_focused_holo=0x7f020022;
        public static final int abs__tab_selected_pressed_holo=0x7f020023;
        public static final int abs__tab_unselected_focused_holo=0x7f020024;
        public static final int abs__tab_unselected_holo=0x7f020025;
        public static final int abs__tab_unselected_pressed_focused_holo=0x7f020026;
        public static final int abs__tab_unselected_pressed_holo=0x7f020027;
        public static final int browser_cyleren_bkgrnd=0x7f020028;
        public static final int browser_cyleren_close=0x7f020029;
        public static final int browser_cyleren_leftarrow=0x7f02002a;
        public static final int browser_cyleren_refresh=0x7f02002b;
        public static final int browser_cyleren_rightarrow=0x7f02002c;
        public static final int browser_cyleren_unrightarrow=0x7f02002d;
        public static final int ic_launcher=0x7f02002e;
        public static final int ic_menu_cancel=0x7f02002f;
        public static final int ic_menu_exit=0x7f020030;
        public static final int ic_menu_skip=0x7f020031;
    }
    public static final class id {
        public static final int abs__action_bar=0x7f04001b;
        public static final int abs__action_bar_container=0x7f04001a;
        public static final int abs__action_bar_subtitle=0x7f040019;
        public static final int abs__action_bar_title=0x7f040018;
        public static final int abs__actions=0x7f04000a;
        public static final int abs__content=0x7f04001c;
        public static final int abs__custom=0x7f04000d;
        public static final int abs__home=0x7f040010;
        public static final int abs__home_wrapper=0x7f040009;
        public static final int abs__iprogress=0x7f04000b;
        public static final int abs__item_custom=0x7f040014;
        public static final int abs__item_icon=0x7f040012;
        public static final int abs__item_text=0x7f040013;
        public static final int abs__nav_list=0x7f04000c;
        public static final int abs__nav_tabs=0x7f04000e;
        public static final int abs__nav_tabs_layout=0x7f040011;
        public static final int abs__tab=0x7f040016;
        public static final int abs__tab_custom=0x7f040017;
        public static final int abs__tab_icon=0x7f040015;
        public static final int abs__up=0x7f04000f;
        public static final int btnBanner=0x7f04001d;
        public static final int btnGetAd=0x7f04001f;
        public static final int btnMidAd=0x7f04001e;
        public static final int btnOverlayAd=0x7f040021;
        public static final int btnshowAd=0x7f040020;
        public static final int changeRenderDuration=0x7f040022;
        public static final int changeRenderZone=0x7f040023;
        public static final int container=0x7f040024;
        public static final int homeAsUp=0x7f040006;
        public static final int listMode=0x7f040002;
        public static final int normal=0x7f040001;
        public static final int showCustom=0x7f040008;
        public static final int showHome=0x7f040005;
        public static final int showTitle=0x7f040007;
        public static final int tabMode=0x7f040003;
        public static final int useLogo=0x7f040004;
        public static final int wrap_content=0x7f040000;
    }
    public static final class integer {
        public static final int abs__max_action_buttons=0x7f060000;
    }
    public static final class layout {
        public static final int abs__action_bar=0x7f030000;
        public static final int abs__action_bar_home=0x7f030001;
        public static final int abs__action_bar_inline=0x7f030002;
        public static final int abs__action_bar_item_layout=0x7f030003;
        public static final int abs__action_bar_tab_layout=0x7f030004;
        public static final int abs__action_bar_title_item=0x7f030005;
        public static final int abs__screen_action_bar=0x7f030006;
        public static final int abs__screen_action_bar_inline=0x7f030007;
        public static final int abs__screen_action_bar_inline_overlay=0x7f030008;
        public static final int abs__screen_action_bar_overlay=0x7f030009;
        public static final int abs__screen_simple=0x7f03000a;
        public static final int abs__simple_spinner_item=0x7f03000b;
        public static final int activity_main=0x7f03000c;
        public static final int main=0x7f03000d;
    }
    public static final class string {
        public static final int abs__tab_under_ab_tag=0x7f070000;
        public static final int app_name=0x7f070002;
        public static final int hello=0x7f070001;
    }
    public static final class style {
        public static final int Internal_Widget_Sherlock_ActionBar=0x7f08001c;
        public static final int Internal_Widget_Sherlock_Light_ActionBar=0x7f08001d;
        public static final int TextAppearance_Widget_Subtitle=0x7f08001b;
        public static final int TextAppearance_Widget_Title=0x7f08001a;
        public static final int Theme_Sherlock=0x7f080000;
        public static final int Theme_Sherlock_Light=0x7f08000d;
        public static final int Widget_Sherlock_ActionBar_TabBar=0x7f080001;
        public static final int Widget_Sherlock_ActionBar_TabText=0x7f080003;
        public static final int Widget_Sherlock_ActionBar_TabView=0x7f080002;
        public static final int Widget_Sherlock_ActionButton=0x7f080004;
        public static final int Widget_Sherlock_ActionButton_CloseMode=0x7f080006;
        public static final int Widget_Sherlock_ActionButton_Home=0x7f080007;
        public static final int Widget_Sherlock_ActionButton_Overflow=0x7f080008;
        public static final int Widget_Sherlock_Light_ActionBar_TabBar=0x7f08000e;
        public static final int Widget_Sherlock_Light_ActionBar_TabText=0x7f080010;
        public static final int Widget_Sherlock_Light_ActionBar_TabView=0x7f08000f;
        public static final int Widget_Sherlock_Light_ActionButton=0x7f080011;
        public static final int Widget_Sherlock_Light_ActionButton_CloseMode=0x7f080016;
        public static final int Widget_Sherlock_Light_ActionButton_Home=0x7f080012;
        public static final int Widget_Sherlock_Light_ActionButton_Overflow=0x7f080013;
        public static final int Widget_Sherlock_Light_ListPopupWindow=0x7f080018;
        public static final int Widget_Sherlock_Light_ListView_DropDown=0x7f080017;
        public static final int Widget_Sherlock_Light_PopupMenu=0x7f080019;
        public static final int Widget_Sherlock_Light_Spinner=0x7f080015;
        public static final int Widget_Sherlock_Light_TextView_SpinnerItem_ActionBar=0x7f080014;
        public static final int Widget_Sherlock_ListPopupWindow=0x7f08000a;
        public static final int Widget_Sherlock_ListView_DropDown=0x7f08000b;
        public static final int Widget_Sherlock_PopupMenu=0x7f08000c;
        public static final int Widget_Sherlock_Spinner=0x7f080005;
        public static final int Widget_Sherlock_TextView_SpinnerItem_ActionBar=0x7f080009;
    }
    public static final class styleable {
        public static final int[] SherlockTheme = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
            0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
            0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026
        };
        public static final int SherlockTheme_abBackground=0x1e;
        public static final int SherlockTheme_abBackgroundStacked=0x1f;
        public static final int SherlockTheme_abCustomNavigationLayout=0x20;
        public static final int SherlockTheme_abDisplayOptions=0x16;
        public static final int SherlockTheme_abDivider=0x1d;
        public static final int SherlockTheme_abHeight=0x21;
        public static final int SherlockTheme_abHomeLayout=0x22;
        public static final int SherlockTheme_abIcon=0x1b;
        public static final int SherlockTheme_abIndeterminateProgressStyle=0x24;
        public static final int SherlockTheme_abItemPadding=0x26;
        public static final int SherlockTheme_abLogo=0x1c;
        public static final int SherlockTheme_abNavigationMode=0x15;
        public static final int SherlockTheme_abProgressBarPadding=0x25;
        public static final int SherlockTheme_abProgressBarStyle=0x23;
        public static final int SherlockTheme_abSubtitle=0x18;
        public static final int SherlockTheme_abSubtitleTextStyle=0x1a;
        public static final int SherlockTheme_abTitle=0x17;
        public static final int SherlockTheme_abTitleTextStyle=0x19;
        public static final int SherlockTheme_actionBarSize=0x07;
        public static final int SherlockTheme_actionBarTabBarStyle=0x03;
        public static final int SherlockTheme_actionBarTabStyle=0x02;
        public static final int SherlockTheme_actionBarTabTextStyle=0x04;
        public static final int SherlockTheme_actionButtonStyle=0x01;
        public static final int SherlockTheme_actionDropDownStyle=0x00;
        public static final int SherlockTheme_actionHomeButtonStyle=0x06;
        public static final int SherlockTheme_actionMenuTextAppearance=0x08;
        public static final int SherlockTheme_actionMenuTextColor=0x09;
        public static final int SherlockTheme_actionModeBackground=0x0b;
        public static final int SherlockTheme_actionModeCloseButtonStyle=0x0a;
        public static final int SherlockTheme_actionModeCloseDrawable=0x0c;
        public static final int SherlockTheme_actionOverflowButtonStyle=0x05;
        public static final int SherlockTheme_actionSpinnerItemStyle=0x12;
        public static final int SherlockTheme_dropDownListViewStyle=0x0f;
        public static final int SherlockTheme_dropdownListPreferredItemHeight=0x11;
        public static final int SherlockTheme_homeAsUpIndicator=0x0d;
        public static final int SherlockTheme_popupMenuStyle=0x10;
        public static final int SherlockTheme_selectableItemBackground=0x0e;
        public static final int SherlockTheme_windowActionBar=0x13;
        public static final int SherlockTheme_windowActionModeOverlay=0x14;
    }
}
