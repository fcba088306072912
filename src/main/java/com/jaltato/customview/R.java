package com.jaltato.customview;

public final class R
{
    public static final class attr
    {
        public static final int layoutManager = 2130772337;
        public static final int spanCount = 2130772338;
        public static final int reverseLayout = 2130772339;
        public static final int stackFromEnd = 2130772340;
        public static final int rll_bg = 2130772341;
        public static final int rll_textcolor = 2130772342;
        public static final int rll_header_progress = 2130772343;
        public static final int rll_arrow = 2130772344;
        public static final int rll_header_progress_size = 2130772345;
        public static final int rll_header_arrow_width = 2130772346;
        public static final int rll_header_arrow_height = 2130772347;
        public static final int rll_header_title_size = 2130772348;
        public static final int rll_header_subtitle_size = 2130772349;
        public static final int rll_header_content_margin = 2130772350;
        public static final int rll_header_hint_normal = 2130772351;
        public static final int rll_header_hint_ready = 2130772352;
        public static final int rll_header_hint_loading = 2130772353;
        public static final int rll_header_last_time = 2130772354;
        public static final int rll_header_time_justnow = 2130772355;
        public static final int rll_header_time_minutes = 2130772356;
        public static final int rll_header_time_hours = 2130772357;
        public static final int rll_header_time_days = 2130772358;
        public static final int rll_header_height = 2130772359;
        public static final int rll_footer_content_margin = 2130772360;
        public static final int rll_footer_progress_size = 2130772361;
        public static final int rll_footer_title_size = 2130772362;
        public static final int rll_footer_progress = 2130772363;
        public static final int rll_footer_hint_normal = 2130772364;
        public static final int rll_footer_hint_ready = 2130772365;
        public static final int rll_footer_hint_loading = 2130772366;
        public static final int rll_footer_no_more_data = 2130772367;
        public static final int rll_footer_height = 2130772368;
    }
    public static final class color
    {
        public static final int rll_layout_bg_color = 2131624190;
        public static final int rll_text_color = 2131624191;
    }

    public static final class dimen
    {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131298431;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131298432;
        public static final int item_touch_helper_swipe_escape_velocity = 2131298433;
        public static final int rll_footer_content_margin = 2131298493;
        public static final int rll_footer_height = 2131298494;
        public static final int rll_footer_progress_size = 2131298495;
        public static final int rll_footer_title_size = 2131298496;
        public static final int rll_header_arrow_height = 2131298497;
        public static final int rll_header_arrow_width = 2131298498;
        public static final int rll_header_content_margin = 2131298499;
        public static final int rll_header_height = 2131298500;
        public static final int rll_header_progress_size = 2131298501;
        public static final int rll_header_subtitle_size = 2131298502;
        public static final int rll_header_title_size = 2131298503;
    }

    public static final class drawable
    {
        public static final int rll_arrow = 2130838217;
        public static final int rll_progress = 2130838218;
    }

    public static final class id
    {
        public static final int footer_fl_root = 2131757784;
        public static final int footer_ll_content = 2131757785;
        public static final int footer_pb = 2131757786;
        public static final int footer_tv_title = 2131757787;
        public static final int header_ll_root = 2131757788;
        public static final int header_rl_content = 2131757789;
        public static final int header_ll_content = 2131757790;
        public static final int header_tv_title = 2131757791;
        public static final int header_tv_tip_time = 2131757792;
        public static final int header_tv_time = 2131757793;
        public static final int header_rl_left = 2131757794;
        public static final int header_iv_arrow = 2131757795;
        public static final int header_pb_arrow = 2131757796;
        public static final int item_touch_helper_previous_elevation = 2131755024;
    }

    public static final class layout
    {
        public static final int rll_footer_view = 2130969336;
        public static final int rll_header_view = 2130969337;
    }

    public static final class string
    {
        public static final int rll_footer_hint_loading = 2131362333;
        public static final int rll_footer_hint_normal = 2131362334;
        public static final int rll_footer_hint_ready = 2131362335;
        public static final int rll_footer_no_more_data = 2131362336;
        public static final int rll_header_hint_loading = 2131362337;
        public static final int rll_header_hint_normal = 2131362338;
        public static final int rll_header_hint_ready = 2131362339;
        public static final int rll_header_last_time = 2131362340;
        public static final int rll_header_time_days = 2131362341;
        public static final int rll_header_time_hours = 2131362342;
        public static final int rll_header_time_justnow = 2131362343;
        public static final int rll_header_time_minutes = 2131362344;
        public static final int app_name = 2131361830;
    }
    public static final class styleable
    {
        public static final int[] RecyclerView = new int[] { 16842948, 16842993, 2130772337, 2130772338, 2130772339, 2130772340};
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] RefreshLoadMoreLayout = new int[] { 2130772341, 2130772342, 2130772343, 2130772344, 2130772345, 2130772346, 2130772347, 2130772348, 2130772349, 2130772350, 2130772351, 2130772352, 2130772353, 2130772354, 2130772355, 2130772356, 2130772357, 2130772358, 2130772359, 2130772360, 2130772361, 2130772362, 2130772363, 2130772364, 2130772365, 2130772366, 2130772367, 2130772368};
        public static final int RefreshLoadMoreLayout_rll_bg = 0;
        public static final int RefreshLoadMoreLayout_rll_textcolor = 1;
        public static final int RefreshLoadMoreLayout_rll_header_progress = 2;
        public static final int RefreshLoadMoreLayout_rll_arrow = 3;
        public static final int RefreshLoadMoreLayout_rll_header_progress_size = 4;
        public static final int RefreshLoadMoreLayout_rll_header_arrow_width = 5;
        public static final int RefreshLoadMoreLayout_rll_header_arrow_height = 6;
        public static final int RefreshLoadMoreLayout_rll_header_title_size = 7;
        public static final int RefreshLoadMoreLayout_rll_header_subtitle_size = 8;
        public static final int RefreshLoadMoreLayout_rll_header_content_margin = 9;
        public static final int RefreshLoadMoreLayout_rll_header_hint_normal = 10;
        public static final int RefreshLoadMoreLayout_rll_header_hint_ready = 11;
        public static final int RefreshLoadMoreLayout_rll_header_hint_loading = 12;
        public static final int RefreshLoadMoreLayout_rll_header_last_time = 13;
        public static final int RefreshLoadMoreLayout_rll_header_time_justnow = 14;
        public static final int RefreshLoadMoreLayout_rll_header_time_minutes = 15;
        public static final int RefreshLoadMoreLayout_rll_header_time_hours = 16;
        public static final int RefreshLoadMoreLayout_rll_header_time_days = 17;
        public static final int RefreshLoadMoreLayout_rll_header_height = 18;
        public static final int RefreshLoadMoreLayout_rll_footer_content_margin = 19;
        public static final int RefreshLoadMoreLayout_rll_footer_progress_size = 20;
        public static final int RefreshLoadMoreLayout_rll_footer_title_size = 21;
        public static final int RefreshLoadMoreLayout_rll_footer_progress = 22;
        public static final int RefreshLoadMoreLayout_rll_footer_hint_normal = 23;
        public static final int RefreshLoadMoreLayout_rll_footer_hint_ready = 24;
        public static final int RefreshLoadMoreLayout_rll_footer_hint_loading = 25;
        public static final int RefreshLoadMoreLayout_rll_footer_no_more_data = 26;
        public static final int RefreshLoadMoreLayout_rll_footer_height = 27;
    }
}
