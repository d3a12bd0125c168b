package pl.obmevik.codziennik;

public final class R {
    public static final class anim {
        public static final int falling=0x7f040000;
        public static final int hold=0x7f040001;
        public static final int pull_in_from_right=0x7f040002;
        public static final int push_out_to_right=0x7f040003;
    }
    public static final class array {
        public static final int ReminderArray=0x7f090000;
    }
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f070000;
        public static final int ga_reportUncaughtExceptions=0x7f070001;
    }
    public static final class color {
        public static final int Black=0x7f0b0003;
        public static final int DayNormal=0x7f0b0004;
        public static final int Holiday=0x7f0b0005;
        public static final int Transparent=0x7f0b0000;
        public static final int White=0x7f0b0001;
        public static final int WhiteAlpha40=0x7f0b0002;
    }
    public static final class dimen {
        public static final int DaysGallerySpacing=0x7f08001a;
        public static final int IconSize=0x7f08001e;
        public static final int MarginLeftRibbon=0x7f080021;
        public static final int MarginTopRibbon=0x7f080020;
        public static final int Padding10=0x7f080011;
        public static final int Padding15=0x7f080012;
        public static final int Padding20=0x7f080013;
        public static final int Padding25=0x7f080014;
        public static final int Padding5=0x7f080010;
        public static final int PaddingDay=0x7f080015;
        public static final int PaddingDay800=0x7f080016;
        public static final int PaddingDay800Widget=0x7f080019;
        public static final int PaddingDayWidget=0x7f080018;
        public static final int PaddingMonth=0x7f080017;
        public static final int PhotoHeight=0x7f08001f;
        public static final int SpecialPhotoHeight=0x7f08001b;
        public static final int ThumbHeight=0x7f08001c;
        public static final int ThumbWidth=0x7f08001d;
        public static final int TextSize10=0x7f080000;
        public static final int TextSize12=0x7f080001;
        public static final int TextSize13=0x7f080002;
        public static final int TextSize14=0x7f080003;
        public static final int TextSize15=0x7f080004;
        public static final int TextSize16=0x7f080005;
        public static final int TextSize17=0x7f080006;
        public static final int TextSize20=0x7f080007;
        public static final int TextSize30=0x7f080008;
        public static final int TextSize45=0x7f080009;
        public static final int TextSize50=0x7f08000a;
        public static final int TextSizeDay=0x7f08000b;
        public static final int TextSizeDay800=0x7f08000c;
        public static final int TextSizeDay800Widget=0x7f08000f;
        public static final int TextSizeDayWidget=0x7f08000e;
        public static final int TextSizeMonth=0x7f08000d;
    }
    public static final class drawable {
        public static final int bg_day_holiday=0x7f020000;
        public static final int bg_day_normal=0x7f020001;
        public static final int bg_day_today=0x7f020002;
        public static final int bg_eventslist_gradient=0x7f020003;
        public static final int bg_eventslist_states=0x7f020004;
        public static final int bg_falling_day=0x7f020005;
        public static final int bg_falling_day_1136=0x7f020006;
        public static final int bg_falling_day_800=0x7f020007;
        public static final int bg_header=0x7f020008;
        public static final int bg_home=0x7f020009;
        public static final int bg_input_add_event=0x7f02000a;
        public static final int bg_program_time=0x7f02000b;
        public static final int bg_ribbon=0x7f02000c;
        public static final int bg_tape_menu=0x7f02000d;
        public static final int bg_topbar=0x7f02000e;
        public static final int bg_widget=0x7f02000f;
        public static final int bg_widget_indicator=0x7f020010;
        public static final int bg_widget_text=0x7f020011;
        public static final int btn_add_event=0x7f020012;
        public static final int btn_all_events=0x7f020013;
        public static final int btn_favourites=0x7f020014;
        public static final int btn_play=0x7f020015;
        public static final int btn_tape_left=0x7f020016;
        public static final int btn_tape_right=0x7f020017;
        public static final int btn_user_events=0x7f020018;
        public static final int empty=0x7f020019;
        public static final int ic_event_movie=0x7f02001a;
        public static final int ic_event_movie_widget=0x7f02001b;
        public static final int ic_event_music=0x7f02001c;
        public static final int ic_event_music_widget=0x7f02001d;
        public static final int ic_event_quotation=0x7f02001e;
        public static final int ic_event_quotation_widget=0x7f02001f;
        public static final int ic_event_user=0x7f020020;
        public static final int ic_event_user_widget=0x7f020021;
        public static final int ic_launcher=0x7f020022;
        public static final int ic_like=0x7f020023;
        public static final int ic_like_red=0x7f020024;
        public static final int ic_notify=0x7f020025;
        public static final int ic_notify_red=0x7f020026;
        public static final int ic_share=0x7f020027;
        public static final int ic_widget=0x7f020028;
        public static final int logo_kp=0x7f020029;
        public static final int logo_mcl=0x7f02002a;
        public static final int no_photo=0x7f02002b;
        public static final int program_header=0x7f02002c;
    }
    public static final class id {
        public static final int BigWidgetLayout=0x7f0d0003;
        public static final int BtnAddEvent=0x7f0d0049;
        public static final int BtnAllEvents=0x7f0d003e;
        public static final int BtnCancel=0x7f0d0042;
        public static final int BtnConfirm=0x7f0d0043;
        public static final int BtnFavourites=0x7f0d003c;
        public static final int BtnFinish=0x7f0d0039;
        public static final int BtnLike=0x7f0d0030;
        public static final int BtnMoreAt=0x7f0d002d;
        public static final int BtnNotify=0x7f0d002f;
        public static final int BtnPlay=0x7f0d0027;
        public static final int BtnShare=0x7f0d002e;
        public static final int BtnUserEvents=0x7f0d003d;
        public static final int Date=0x7f0d0025;
        public static final int DateHeader=0x7f0d0046;
        public static final int DayBig=0x7f0d0013;
        public static final int DayName=0x7f0d0015;
        public static final int DayNumber=0x7f0d0005;
        public static final int DaySegment=0x7f0d0012;
        public static final int DaysGallery=0x7f0d0041;
        public static final int Delete=0x7f0d0051;
        public static final int Descri=0x7f0d0044;
        public static final int DescriHeader=0x7f0d0045;
        public static final int Description=0x7f0d002b;
        public static final int EventIcon=0x7f0d0029;
        public static final int Time=0x7f0d002a;
        public static final int EventsList=0x7f0d0031;
        public static final int EventsSegment=0x7f0d0017;
        public static final int Header=0x7f0d003a;
        public static final int HitContainer=0x7f0d0032;
        public static final int HitThumb=0x7f0d0033;
        public static final int HitTitle=0x7f0d0034;
        public static final int Icon=0x7f0d0035;
        public static final int ImgSpecialDay=0x7f0d0014;
        public static final int InfoSegment=0x7f0d0004;
        public static final int Month=0x7f0d0007;
        public static final int MoonValues=0x7f0d000d;
        public static final int MoonriseLabel=0x7f0d000e;
        public static final int MoonriseValue=0x7f0d0010;
        public static final int MoonsetLabel=0x7f0d000f;
        public static final int MoonsetValue=0x7f0d0011;
        public static final int MovieEventBar=0x7f0d001b;
        public static final int MovieEventImg=0x7f0d001c;
        public static final int MovieEventTitle=0x7f0d001d;
        public static final int MusicEventBar=0x7f0d001e;
        public static final int MusicEventImg=0x7f0d001f;
        public static final int MusicEventTitle=0x7f0d0020;
        public static final int Nameday=0x7f0d0016;
        public static final int NoFavs=0x7f0d003b;
        public static final int NoUserEvents=0x7f0d004a;
        public static final int Photo=0x7f0d0026;
        public static final int Position=0x7f0d0024;
        public static final int ProgramList=0x7f0d0036;
        public static final int QuotationEventBar=0x7f0d0021;
        public static final int QuotationEventImg=0x7f0d0022;
        public static final int QuotationEventTitle=0x7f0d0023;
        public static final int Reminder=0x7f0d0047;
        public static final int ReminderHeader=0x7f0d0048;
        public static final int SunLabels=0x7f0d0008;
        public static final int SunriseLabel=0x7f0d0009;
        public static final int SunriseValue=0x7f0d000b;
        public static final int SunsetLabel=0x7f0d000a;
        public static final int SunsetValue=0x7f0d000c;
        public static final int TapeMenu=0x7f0d002c;
        public static final int Thumb=0x7f0d0038;
        public static final int Title=0x7f0d0028;
        public static final int TopBar=0x7f0d003f;
        public static final int TopBarMonth=0x7f0d0040;
        public static final int TxtDay=0x7f0d0001;
        public static final int TxtIndicator=0x7f0d0002;
        public static final int UserEventBar=0x7f0d0018;
        public static final int UserEventImg=0x7f0d0019;
        public static final int UserEventTitle=0x7f0d001a;
        public static final int WebView=0x7f0d0037;
        public static final int WidgetLayout=0x7f0d0000;
        public static final int YearNumber=0x7f0d0006;
        public static final int min1=0x7f0d004d;
        public static final int min10=0x7f0d004e;
        public static final int min30=0x7f0d004f;
        public static final int min60=0x7f0d0050;
        public static final int none=0x7f0d004c;
        public static final int reminder_menu=0x7f0d004b;
        public static final int textItem=0x01020000;
    }
    public static final class layout {
        public static final int appwidget_layout=0x7f030000;
        public static final int bigwidget_layout=0x7f030001;
        public static final int day_gallery_item=0x7f030002;
        public static final int event_details_layout=0x7f030003;
        public static final int events_list_layout=0x7f030004;
        public static final int events_list_program_row=0x7f030005;
        public static final int events_list_row=0x7f030006;
        public static final int falling_day_layout=0x7f030007;
        public static final int favourite_events_layout=0x7f030008;
        public static final int home_layout=0x7f030009;
        public static final int reminder_spinner=0x7f03000a;
        public static final int user_events_add_layout=0x7f03000b;
        public static final int user_events_edit_layout=0x7f03000c;
        public static final int user_events_layout=0x7f03000d;
        public static final int user_events_list_row=0x7f03000e;
    }
    public static final class menu {
        public static final int reminder_menu=0x7f0c0000;
        public static final int user_events_edit=0x7f0c0001;
    }
    public static final class string {
        public static final int ApiPathEvents=0x7f060004;
        public static final int ApiPathProgram=0x7f060003;
        public static final int AppName=0x7f060002;
        public static final int Cancel=0x7f06001b;
        public static final int Confirm=0x7f06001c;
        public static final int Delete=0x7f060021;
        public static final int EventDate=0x7f06001e;
        public static final int EventDescri=0x7f06001d;
        public static final int EventReminder=0x7f06001f;
        public static final int FakeViewUrl=0x7f06000b;
        public static final int FavAdded=0x7f060014;
        public static final int FavRemoved=0x7f060015;
        public static final int FavouriteEventsHeader=0x7f060016;
        public static final int HtmlAdUrl=0x7f06000a;
        public static final int Loading=0x7f060005;
        public static final int Moonrise=0x7f06000e;
        public static final int Moonset=0x7f06000f;
        public static final int MoreAt=0x7f060010;
        public static final int NoFavs=0x7f060017;
        public static final int NoInternet=0x7f060006;
        public static final int NoUserEvents=0x7f060019;
        public static final int NotifInPast=0x7f060008;
        public static final int NotifTime=0x7f060009;
        public static final int NotifTitle=0x7f060007;
        public static final int Notify=0x7f060013;
        public static final int ShareFooter=0x7f060012;
        public static final int ShareWith=0x7f060011;
        public static final int Sunrise=0x7f06000c;
        public static final int Sunset=0x7f06000d;
        public static final int UserEventsAddHeader=0x7f06001a;
        public static final int UserEventsEditHeader=0x7f060020;
        public static final int UserEventsHeader=0x7f060018;
        public static final int ga_appName=0x7f060001;
        public static final int ga_trackingId=0x7f060000;
    }
    public static final class style {
        public static final int AddEventInput=0x7f0a001f;
        public static final int AddEventRibbon=0x7f0a001e;
        public static final int AppTheme=0x7f0a0000;
        public static final int BoxEventDetailsTime=0x7f0a001a;
        public static final int BtnUserEventsAdd=0x7f0a001d;
        public static final int DaysGallery=0x7f0a0012;
        public static final int EventsSegment=0x7f0a000f;
        public static final int HeaderUserEvents=0x7f0a001c;
        public static final int InfoSegment=0x7f0a000b;
        public static final int ListEvents=0x7f0a0016;
        public static final int PhotoFrame=0x7f0a0017;
        public static final int Separator=0x7f0a0019;
        public static final int Text=0x7f0a0001;
        public static final int Text12=0x7f0a0002;
        public static final int Text13=0x7f0a0003;
        public static final int Text15=0x7f0a0004;
        public static final int Text16=0x7f0a0005;
        public static final int Text17=0x7f0a0006;
        public static final int Text20=0x7f0a0007;
        public static final int Text50=0x7f0a0008;
        public static final int TextAppName=0x7f0a000a;
        public static final int TextDayBig=0x7f0a000c;
        public static final int TextDayName=0x7f0a000d;
        public static final int TextEventDetailsTime=0x7f0a001b;
        public static final int TextEventDetailsTitle=0x7f0a0018;
        public static final int TextGalleryDayName=0x7f0a0014;
        public static final int TextGalleryDayNumber=0x7f0a0013;
        public static final int TextHomeEventTitle=0x7f0a0010;
        public static final int TextIndicator=0x7f0a0009;
        public static final int TextSunInfo=0x7f0a000e;
        public static final int TextTopBarMonth=0x7f0a0015;
        public static final int TextWidgetEventTitle=0x7f0a0020;
        public static final int TopBar=0x7f0a0011;
    }
    public static final class xml {
        public static final int appwidget=0x7f050000;
        public static final int bigwidget=0x7f050001;
    }
}
