/*
 * Shows the details of one event, taken either by position from the shared day event or program
 * lists, or by a stored favourite or notification id passed in the launching intent's extras.
 * onCreate binds the views, picks the source and calls setEventDetails, which fills the views and
 * reloads the favourite and notification ids from the data service. The fields event, favId and
 * notifId are the state that every click and menu handler reads and updates. A sliding tape menu
 * opens and closes by toggling its right margin, and the swipe hooks step through the program
 * list. Reminders are picked from a context menu on the notify button, which maps each item to a
 * reminder id from 0 to 4.
 */
package pl.obmevik.codziennik;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.Calendar;

import pl.obmevik.codziennik.data.Event;
import pl.obmevik.codziennik.logic.DataService;
import pl.obmevik.codziennik.logic.ImageLoader;
import pl.obmevik.codziennik.logic.Log;
import pl.obmevik.codziennik.logic.SwipeActivity;

/**
 * Overrides the previous and next hooks of SwipeActivity so that swipes move between program
 * entries.
 */
public class EventDetails extends SwipeActivity implements View.OnClickListener {

    private EasyTracker easyTracker;

    private Core core;
    private DataService dataService;
    private TextView position;
    private TextView date;
    private TextView title;
    private ImageView photo;
    private ImageView btnPlay;
    private ImageView eventIcon;
    private TextView dayName;
    private TextView time;
    private TextView description;
    private LinearLayout tapeMenu;
    private ImageView btnMoreAt;
    private ImageView btnShare;
    private ImageView btnNotify;
    private ImageView btnFav;
    /**
     * Size in dp by which the tape menu is pushed past the right edge when hidden; a rightMargin
     * of exactly 0 is how the code recognises the open state.
     */
    public static final int TAPE_MENU_MARGIN = 222;
    private ViewGroup.MarginLayoutParams tapeMenuMarginParams;
    /**
     * One Toast is created once and reused through setText for the favourite and reminder-time
     * messages.
     */
    private Toast toast;

    private ImageLoader imageLoader;

    private Event event;
    /**
     * A favourite or notification exists only while its id is above 0; removal sets the id to -1
     * rather than 0, and every check here uses > 0.
     */
    private long favId;
    private long notifId;

    /**
     * Index into Core.dayEvents or Core.dayProgram, depending on eventFromList and eventSeans.
     */
    private int eventPos;
    private boolean eventFromList;
    private boolean eventSeans;


    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    public void onPause() {
        // Setting the transition in onPause makes the screen slide out to the right when it is
        // left.
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
        super.onPause();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        easyTracker = EasyTracker.getInstance(this);

        Log.v("RetroCalendar", "Event details onCreate");
        // Pairs with the slide-out in onPause so that the screen enters from the right.
        overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);

        setContentView(R.layout.event_details_layout);

        core = (Core) this.getApplication();
        dataService = core.getDataService();
        imageLoader = core.getImageLoader();

        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        position = (TextView) findViewById(R.id.Position);
        position.setTypeface(Core.FUTURA_REGULAR);
        date = (TextView) findViewById(R.id.Date);
        date.setTypeface(Core.FUTURA_BOLD);
        photo = (ImageView) findViewById(R.id.Photo);
        btnPlay = (ImageView) findViewById(R.id.BtnPlay);
        btnPlay.setOnClickListener(this);
        title = (TextView) findViewById(R.id.Title);
        title.setTypeface(Core.FUTURA_BOLD);
        eventIcon = (ImageView) findViewById(R.id.EventIcon);
        dayName = (TextView) findViewById(R.id.DayName);
        dayName.setTypeface(Core.FUTURA_REGULAR);
        time = (TextView) findViewById(R.id.Time);
        time.setTypeface(Core.FUTURA_REGULAR);
        description = (TextView) findViewById(R.id.Description);
        description.setTypeface(Core.FUTURA_REGULAR);

        tapeMenu = (LinearLayout) findViewById(R.id.TapeMenu);
        tapeMenuMarginParams = (ViewGroup.MarginLayoutParams) tapeMenu.getLayoutParams();
        // Must run after tapeMenuMarginParams is read, because setTapeMenu changes that same
        // object to start the menu hidden.
        setTapeMenu();

        btnMoreAt = (ImageView) findViewById(R.id.BtnMoreAt);
        btnMoreAt.setOnClickListener(this);
        btnShare = (ImageView) findViewById(R.id.BtnShare);
        btnShare.setOnClickListener(this);
        btnNotify = (ImageView) findViewById(R.id.BtnNotify);
        btnNotify.setOnClickListener(this);
        btnFav = (ImageView) findViewById(R.id.BtnLike);
        btnFav.setOnClickListener(this);

        // The extras choose the source: list plus eventSeans means the program list, list alone
        // means the events list, otherwise a notification id above 0 wins over a favourite id. For
        // example, eventFromList false, favId 5 and notifId 3 loads notification 3.
        Bundle extras = getIntent().getExtras();
        eventPos = 0;
        favId = 0L;
        notifId = 0L;
        try {
            if (extras != null) {

                eventFromList = extras.getBoolean("eventFromList");
                eventSeans = extras.getBoolean("eventSeans");
                eventPos = extras.getInt("eventPosition");
                favId = extras.getLong("favId");
                notifId = extras.getLong("notifId");

                if (eventFromList && !eventSeans) { //events list
                    // Only the upper bound is checked; an index past the end of the list closes
                    // the screen instead of showing it.
                    if (eventPos < Core.dayEvents.getEventsList().size()) {
                        event = Core.dayEvents.getEventsList().get(eventPos);
                        setEventDetails();
                    } else finish();
                } else if (eventFromList && eventSeans) { //program list
                    if (eventPos < Core.dayProgram.getEventsList().size()) {
                        event = Core.dayProgram.getEventsList().get(eventPos);
                        setEventDetails();
                    } else finish();
                } else if (favId > 0 && notifId == 0) { //fav details
                    event = dataService.getFav(favId);
                    setEventDetails();
                } else if (notifId > 0) { //notification details
                    event = dataService.getNotif(notifId);
                    setEventDetails();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Called from onCreate and from each swipe. The favId and notifId values from the extras are
     * replaced here by fresh lookups for the current event.
     */
    private void setEventDetails() {
        // set position
        if (eventFromList && eventSeans) {
            position.setVisibility(View.VISIBLE);
            // The position is shown 1-based, so eventPos 2 in a list of 7 reads "3/7".
            position.setText((eventPos + 1) + "/" + Core.dayProgram.getEventsList().size());
        } else {
            position.setVisibility(View.GONE);
        }

        // set date
        Calendar eventDate = event.getDate();
        // Calendar.MONTH is 0-based and is passed to getMonthName as it stands.
        date.setText(eventDate.get(Calendar.DAY_OF_MONTH) + " " + core.getMonthName(eventDate.get(Calendar.MONTH), true).toLowerCase() + " " + eventDate.get(Calendar.YEAR));

        // set title
        if (event.getTitle() != null) {
            title.setText(event.getTitle());
        }

        //set event icon
        eventIcon.setImageResource(event.getIcon());
        // set day name
        dayName.setText(core.getDayName(eventDate.get(Calendar.DAY_OF_WEEK)).toLowerCase());

        // set time
        if (event.getTime() != null) {
            String timeString = event.getTime();
            // The time is cut to its first five characters and split as HH:MM. For example,
            // "18:30:00" becomes "18:30", giving hour 18 from characters 0–1 and minute 30 from
            // character 3 on. Other formats make parseInt throw.
            if (timeString.length() > 5) {
                timeString = event.getTime().substring(0, 5);
            }
            this.time.setText(timeString);
            eventDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeString.substring(0, 2)));
            eventDate.set(Calendar.MINUTE, Integer.parseInt(timeString.substring(3)));
            // The event's date gets its start time here, so the later future check in hideNotify
            // and the reminder calculation both work from the real start rather than midnight.
            event.setDate(eventDate);
        }

        // set description
        if (event.getDescription() != null) {
            description.setText(event.getDescription());
        }

        // video
        if (event.getVideo() != null && event.getVideo().length() > 0) {
            btnPlay.setVisibility(View.VISIBLE);
        } else {
            btnPlay.setVisibility(View.GONE);
        }

        // fav
        favId = dataService.getFavId(event);
        if (favId > 0) {
            this.btnFav.setImageResource(R.drawable.ic_like_red);
        } else {
            this.btnFav.setImageResource(R.drawable.ic_like);
        }
        // notify
        notifId = dataService.getNotifId(event);
        if (notifId > 0) {
            this.btnNotify.setImageResource(R.drawable.ic_notify_red);
        } else {
            this.btnNotify.setImageResource(R.drawable.ic_notify);
        }
        // Must follow the time step above, because the visibility check compares the event's full
        // date and time with the present.
        hideNotify();

        // more at
        if (eventSeans) {
            btnMoreAt.setImageResource(R.drawable.logo_kp);
            eventIcon.setOnClickListener(this);
            eventIcon.setBackgroundResource(R.drawable.bg_eventslist_states);
        } else {
            btnMoreAt.setImageResource(R.drawable.logo_mcl);
            eventIcon.setOnClickListener(null);
            eventIcon.setBackgroundDrawable(null);
        }


        // set photo
        imageLoader.displayImage(event.getImage(), photo);
    }

    /**
     * The reminder button appears only for AUTOPROMO or MUSICPROMO events whose start is still in
     * the future; all other events hide it.
     */
    private void hideNotify() {
        if ((event.getType() == Event.EventType.AUTOPROMO || event.getType() == Event.EventType.MUSICPROMO)
                && event.getDate().getTimeInMillis() > System.currentTimeMillis()) {
            btnNotify.setVisibility(View.VISIBLE);
        } else {
            btnNotify.setVisibility(View.GONE);
        }
    }

    private void setTapeMenu() {
        // Starts the menu hidden by a negative right margin, converted from dp to pixels. The
        // click listener toggles on whether that margin is non-zero.
        tapeMenuMarginParams.setMargins(0, 0, -(int) Home.convertDpToPixel(TAPE_MENU_MARGIN, this), 0);
        tapeMenu.setLayoutParams(tapeMenuMarginParams);

        tapeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tapeMenuMarginParams.rightMargin != 0) {
                    showTapeMenu();
                } else {
                    hideTapeMenu();
                }
            }
        });
    }

    private void showTapeMenu() {
        tapeMenuMarginParams.setMargins(0, 0, 0, 0);
        tapeMenu.setLayoutParams(tapeMenuMarginParams);

        // The layout has already moved to the open position, so the animation starts the menu the
        // full margin to the right and slides it back to 0, which looks like sliding in.
        TranslateAnimation feedTranslateAnimation = new TranslateAnimation((int) Home.convertDpToPixel(TAPE_MENU_MARGIN, this), 0, 0, 0);
        feedTranslateAnimation.setDuration(400);
        tapeMenu.startAnimation(feedTranslateAnimation);
    }

    private void hideTapeMenu() {
        tapeMenuMarginParams.setMargins(0, 0, -(int) Home.convertDpToPixel(TAPE_MENU_MARGIN, this), 0);
        tapeMenu.setLayoutParams(tapeMenuMarginParams);

        // The layout jumps to the hidden position first, so the animation starts the menu the full
        // margin to the left, where it was open, and slides it out.
        TranslateAnimation feedTranslateAnimation = new TranslateAnimation(-(int) Home.convertDpToPixel(TAPE_MENU_MARGIN, this), 0, 0, 0);
        feedTranslateAnimation.setDuration(400);
        tapeMenu.startAnimation(feedTranslateAnimation);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.BtnPlay:
                    try {
                        Intent videoPlayer = new Intent(Intent.ACTION_VIEW);
                        videoPlayer.setDataAndType(Uri.parse(event.getVideo()), "video/*");
                        startActivity(videoPlayer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.EventIcon: {
                    moreAt();
                    break;
                }
                case R.id.BtnMoreAt: {
                    moreAt();
                    break;
                }
                case R.id.BtnShare: {
                    try {

                        easyTracker.send(MapBuilder
                                        .createEvent("akcja_UI", "inne", "share",
                                                null)
                                        .build()
                        );

                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_SUBJECT, event.getTitle());
                        // The share text joins the title, the date as day/month/year, the time,
                        // the description, the link and the footer. Month gets +1 because
                        // Calendar.MONTH is 0-based, so 5 March 2014 reads "5/3/2014".
                        share.putExtra(Intent.EXTRA_TEXT, event.getTitle() + " \n\n" + event.getDate().get(Calendar.DAY_OF_MONTH) +
                                "/" + (event.getDate().get(Calendar.MONTH) + 1) + "/" + event.getDate().get(Calendar.YEAR) +
                                ", " + event.getTime() + " \n\n" + event.getDescription() + " \n\n" + event.getLink() + " \n\n"
                                + getString(R.string.ShareFooter));

                        startActivity(Intent.createChooser(share, getString(R.string.ShareWith)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case R.id.BtnNotify: {
                    // The context menu is registered on each tap and unregistered once a reminder
                    // choice is handled. If a reminder already exists, its time is shown in a
                    // toast before the menu opens.
                    registerForContextMenu(btnNotify);
                    if (notifId > 0) {
                        showNotificationDate();
                    }
                    btnNotify.showContextMenu();
                    break;
                }
                case R.id.BtnLike: {
                    // RESULT_OK is set on every favourite toggle, whether it adds or removes.
                    setResult(RESULT_OK);
                    if (favId > 0) {
                        dataService.deleteFav(favId);
                        this.btnFav.setImageResource(R.drawable.ic_like);
                        favId = -1;

                        toast.setText(R.string.FavRemoved);
                        toast.show();
                    } else {
                        // The id returned by addFav is kept, so a second tap in the same session
                        // can delete that record.
                        favId = dataService.addFav(event);
                        this.btnFav.setImageResource(R.drawable.ic_like_red);

                        toast.setText(R.string.FavAdded);
                        toast.show();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Both the event icon and the more-at button come here; it sends an analytics event, then
     * opens the event link with ACTION_VIEW. Any failure is only logged.
     */
    private void moreAt() {
        try {
            easyTracker.send(MapBuilder
                            .createEvent("akcja_UI", "inne", "zobacz_więcej",
                                    null)
                            .build()
            );

            Log.d("RetroCalendar", "more at: " + event.getLink());
            Intent browser = new Intent(Intent.ACTION_VIEW);
            browser.setData(Uri.parse(event.getLink()));
            startActivity(browser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // notification

    private void showNotificationDate() {
        // The stored notification is reloaded to read its reminder date, not the in-memory event.
        Event notifEvent = dataService.getNotif(notifId);
        Calendar reminderDate = notifEvent.getReminderDate();
        String minute = "";
        // Only the minute gets zero-padded: 14:05 reads "14:05", while 9:30 reads "9:30".
        if (reminderDate.get(Calendar.MINUTE) < 10) {
            minute = "0";
        }
        toast.setText(getString(R.string.NotifTime) + " " + reminderDate.get(Calendar.DAY_OF_MONTH) + " "
                + core.getMonthName(reminderDate.get(Calendar.MONTH), true).toLowerCase() + " "
                + reminderDate.get(Calendar.YEAR) + ", o godz. " + reminderDate.get(Calendar.HOUR_OF_DAY) + ":" + minute + reminderDate.get(Calendar.MINUTE));
        toast.show();
    }

    private void setNotification() {
        unregisterForContextMenu(btnNotify);
        // The reminder time comes from the event start and the chosen reminder id. A time already
        // past shows a warning and stores nothing. Otherwise the existing record is updated, or a
        // new one is inserted and its id kept.
        event.setReminderDate(event.calculateReminder(event.getDate(), event.getReminderId()));
        if (event.getReminderDate().getTimeInMillis() < System.currentTimeMillis()) {
            Toast.makeText(this, R.string.NotifInPast, Toast.LENGTH_LONG).show();
        } else {
            if (notifId > 0) {
                dataService.updateNotif(event, notifId);
            } else {
                notifId = dataService.addNotif(event);
            }
            btnNotify.setImageResource(R.drawable.ic_notify_red);
        }
    }

    public void onCreateContextMenu(ContextMenu menu, View view,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        menu.clearHeader();
        menu.clear();
        menu.setHeaderTitle(R.string.Notify);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.reminder_menu, menu);
        if (notifId > 0) {
            // The item is picked by position, using the reminder id as the index, so the item
            // order in reminder_menu must match ids 0–4 as assigned in onContextItemSelected; with
            // no reminder, the first item is checked.
            menu.getItem(event.getReminderId()).setChecked(true);
        } else {
            menu.getItem(0).setChecked(true);
        }
        super.onCreateContextMenu(menu, view, menuInfo);
    }

    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.none:
                // Choosing no reminder saves reminder id 0 into the existing record instead of
                // deleting it, then marks the local state as having no notification.
                event.setReminderId(0);
                if (notifId > 0) {
                    dataService.updateNotif(event, notifId);
                }
                notifId = -1;
                btnNotify.setImageResource(R.drawable.ic_notify);
                unregisterForContextMenu(btnNotify);
                return true;
            case R.id.min1:
                event.setReminderId(1);
                setNotification();
                return true;
            case R.id.min10:
                event.setReminderId(2);
                setNotification();
                return true;
            case R.id.min30:
                event.setReminderId(3);
                setNotification();
                return true;
            case R.id.min60:
                event.setReminderId(4);
                setNotification();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = true;

        // While the tape menu is open, BACK closes it instead of leaving the screen; MENU toggles
        // it. Both keys are consumed by returning true, and other keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && tapeMenuMarginParams.rightMargin == 0) {
            hideTapeMenu();
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (tapeMenuMarginParams.rightMargin != 0) {
                showTapeMenu();
            } else {
                hideTapeMenu();
            }
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }

        return returnValue;
    }

    @Override
    protected void previous() {
        // Swiping works only in program-list mode and stops at either end without wrapping.
        if (eventFromList && eventSeans) {
            if (eventPos > 0) {
                eventPos--;
                event = Core.dayProgram.getEventsList().get(eventPos);
                setEventDetails();
            }
        }
    }

    @Override
    protected void next() {
        if (eventFromList && eventSeans) {
            // The upper bound uses size - 1, so the last entry cannot step past the end of the
            // list.
            if (eventPos < Core.dayProgram.getEventsList().size() - 1) {
                eventPos++;
                event = Core.dayProgram.getEventsList().get(eventPos);
                setEventDetails();
            }
        }
    }
}
