/*
 * Runs one of many UI, analytics and game-socket actions from a single Runnable. The int kind set
 * at construction picks the branch in run(), owner is the object acted on, and payload carries the
 * input. Timer kinds read an Integer tick from payload[0] and treat 1 as the end of the countdown.
 * Socket kinds read a JSON string from payload[0] and apply it only when its code is "200"; the
 * round status ("0" or "1") and the game's running flag then decide whether to start a round,
 * update it, wait, or show the result. Other branches queue or initialize analytics work, finish
 * an asynchronous trigger URI registration, record measured view sizes, forward list item clicks,
 * or throw for messages no branch handles.
 */
package app.tasks;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import valrirex.bet.AndharBaharCallListener;
import valrirex.bet.AndharBaharEventListener;
import valrirex.bet.ChipAnimationTimer;
import app.callback.ResponseHandler;
import app.game.timer.AppUtils;
import app.game.timer.GameCountdownTimer;
import app.game.timer.SessionManager;
import app.menu.ClickRouter;

import com.calvirix.app.Interface.OnItemClickListener;
import com.calvirix.app.R;
import com.calvirix.app._AdharBahar.ValriRex_Socket;
import com.calvirix.app._AnimalRoulate.AnimalRoulette_Socket;
import com.calvirix.app._CarRoullete.CarRoullete_Socket;
import com.calvirix.app._ColorPrediction.ColorPrediction1_Socket;
import com.calvirix.app._ColorPrediction.ColorPrediction3_Socket;
import com.calvirix.app._ColorPrediction.ColorPrediction_Socket;
import com.calvirix.app._ColorPrediction.ColorPrediction_Vertical_Socket;
import com.calvirix.app._EvviTix.EvviTixSocket;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All three fields are final and set once by a constructor, so a task's kind and targets cannot
 * change after it is posted. The objects they point to are still read and written by run().
 * Callers build one with the kind they need and hand it to a Handler, executor or timer that calls
 * run().
 */
public final class ResponseTask implements Runnable {

    /** Selects which action {@link #run()} performs. */
    public final int kind;
    /**
     * The object the action works on. Depending on kind it is a socket listener, a game socket, a
     * ClickRouter, an AnalyticsCore, the Runnable to queue, or a ResponseHandler. Each branch
     * casts it to the type it expects, so a wrong owner for a kind fails with ClassCastException
     * when run() executes.
     */
    public final Object owner;
    /**
     * Input for the action. Timer and socket kinds expect an Object[] whose first element is the
     * tick or the raw JSON. Kinds 4 and 6 expect a Message, kind 5 an Exception, kind 2 a Future,
     * the measuring kinds a View, and kind 28 the String token captured when it was posted.
     */
    public final Object payload;

    /**
     * Takes owner first and kind last; the delayed result tasks for the vertical color-prediction
     * game use this form, as (socket, token, 28).
     */
    public ResponseTask(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Stores exactly the same three fields as the constructor above, only with kind first. Which
     * one applies depends on the argument types at the call site, so swapping owner and payload by
     * mistake is not caught by the compiler.
     */
    public ResponseTask(int kind, Object payload, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Always builds a kind-0 task. The AnalyticsCore goes in payload and the Runnable to queue goes in
     * owner, which is the reverse of what the names suggest.
     */
    public ResponseTask(AnalyticsCore appCore, Runnable runnable) {
        this.kind = 0;
        this.payload = appCore;
        this.owner = runnable;
    }

    @Override
    public final void run() {
        // The fields are copied into locals once, and every branch reads these copies for its
        // casts.
        int kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                // Kind 0 queues owner as a Runnable on the core and then runs the queue.
                // checkReady() runs before the worker-thread assertion, so it is called even when
                // the thread assertion later fails.
                AnalyticsCore appCore = (AnalyticsCore) payload;
                appCore.checkReady();
                Runnable runnable = (Runnable) owner;
                appCore.getScheduler().assertOnWorkerThread();
                // The pending list is created lazily on the first queued task; null means nothing
                // has been queued yet. The new Runnable is appended after any earlier ones, and
                // runPendingTasks() is called right after, so queued work keeps its order.
                if (appCore.pendingTasks == null) {
                    appCore.pendingTasks = new ArrayList<>();
                }
                appCore.pendingTasks.add(runnable);
                appCore.runPendingTasks();
                return;
            case 1:
                // Kind 1 builds the core's components in a fixed order on the worker thread. Each
                // component gets the core, is initialized, and only then is stored on the core, so
                // a component that throws during initialize() is never stored.
                AnalyticsCore appCore2 = (AnalyticsCore) payload;
                appCore2.getScheduler().assertOnWorkerThread();
                appCore2.monitor = new CoreMonitor(appCore2);
                UploadStorage uploadStorage = new UploadStorage(appCore2);
                uploadStorage.initialize();
                appCore2.uploadStorage = uploadStorage;
                UploadSuccessListener uploadListener = appCore2.getUploadSuccessListener();
                // uploadSource must already be set on the core. If it is null, requireNonNull
                // throws here and settings, reports, sessions, events and config are never
                // created, and initialized stays unchanged.
                UploadSource source = appCore2.uploadSource;
                java.util.Objects.requireNonNull(source);
                uploadListener.source = source;
                SettingsComponent settings = new SettingsComponent(appCore2);
                settings.initialize();
                appCore2.settings = settings;
                ReportComponent reports = new ReportComponent(appCore2);
                reports.initialize();
                appCore2.reports = reports;
                SessionComponent sessions = new SessionComponent(appCore2);
                sessions.initialize();
                appCore2.sessions = sessions;
                EventComponent events = new EventComponent(appCore2);
                events.initialize();
                appCore2.events = events;
                appCore2.config = new ConfigComponent(appCore2);
                // A mismatch between initialized and expected component counts is only logged.
                // Initialization carries on, and the core is still marked initialized below.
                if (appCore2.componentsInitialized != appCore2.componentsExpected) {
                    EventLogger logger = appCore2.getLogger();
                    Integer i = appCore2.componentsInitialized;
                    Integer i2 = appCore2.componentsExpected;
                    logger.error.log("Not all upload components initialized", i, i2);
                }
                // initialized is set before storage is prepared, so the requireInitialized check
                // on the storage that follows runs against a core already marked as initialized.
                appCore2.initialized = true;
                appCore2.getScheduler().assertOnWorkerThread();
                UploadStorage storage = appCore2.uploadStorage;
                AnalyticsCore.requireInitialized(storage);
                storage.prepare();
                // A stored first-run time of 0 means none was ever recorded, so it is set once to
                // the current wall-clock milliseconds. Any non-zero value is kept on later runs.
                // getClock().getClass() throws if the clock is null, but the time itself comes
                // from System.currentTimeMillis().
                if (appCore2.settings.firstRunTime.get() == 0) {
                    StoredTime firstRunTime = appCore2.settings.firstRunTime;
                    appCore2.getClock().getClass();
                    firstRunTime.set(System.currentTimeMillis());
                }
                // onComponentsReady() is called last, after every component is stored and storage
                // is prepared.
                appCore2.onComponentsReady();
                return;
            case 2:
                // Kind 2 finishes an asynchronous trigger URI registration; see
                // registerTriggerUri() for the success, disabled and retry paths.
                registerTriggerUri();
                return;
            case 3:
                // throw null raises a NullPointerException, so a kind-3 task fails every time it
                // is run.
                throw null;
            case 4:
                // Kinds 4 to 6 turn input that no handler accepts into an error thrown on whatever
                // thread runs the task. The message's what value is put into the error text so the
                // unhandled code can be identified.
                Message handlerMessage = (Message) payload;
                throw new AssertionError("Unknown handler message received: " + handlerMessage.what);
            case 5:
                Exception exc = (Exception) payload;
                throw new RuntimeException(exc);
            case 6:
                Message statsMessage = (Message) payload;
                throw new AssertionError("Unhandled stats message." + statsMessage.what);
            case 7:
                // Kind 7 records the width of the given ImageView on the Andar Bahar socket.
                // getWidth() is 0 until the view has been laid out, so the stored value is only
                // meaningful when the task runs after layout.
                ValriRex_Socket andharBaharSocket = (ValriRex_Socket) owner;
                andharBaharSocket.cardImageWidth = ((ImageView) payload).getWidth();
                return;
            case 8:
                updateTimerDisplay();
                return;
            case 9:
                handleAndharBaharResponse();
                return;
            case 10:
                // Kind 10 forwards an item click in the animal roulette list. The ClickRouter
                // holds the view holder in owner, the adapter position in position and the bet
                // item in payload, while this task's payload is the clicked View; all three reach
                // the adapter's OnItemClickListener.Response().
                ClickRouter clickRouter = (ClickRouter) owner;
                com.calvirix.app._AnimalRoulate.AnimalViewHolder animalHolder = (com.calvirix.app._AnimalRoulate.AnimalViewHolder) clickRouter.owner;
                ((OnItemClickListener) animalHolder.adapter.listener).Response((View) payload, clickRouter.position, (com.calvirix.app._AnimalRoulate.AnimalRouletteBet) clickRouter.payload);
                return;
            case 11:
                updateAnimalTimerDisplay();
                return;
            case 12:
                handleAnimalRouletteResponse();
                return;
            case 13:
                // Kind 13 stores the measured width and height of the animal roulette board. Both
                // are 0 if the view has not been laid out yet.
                AnimalRoulette_Socket animalSocket = (AnimalRoulette_Socket) owner;
                animalSocket.boardWidth = ((View) payload).getWidth();
                animalSocket.boardHeight = ((View) payload).getHeight();
                return;
            case 14:
                // Kind 14 stores the chip image width for the animal roulette socket; the same
                // before-layout caveat applies.
                AnimalRoulette_Socket animalSocket2 = (AnimalRoulette_Socket) owner;
                animalSocket2.chipWidth = ((ImageView) payload).getWidth();
                return;
            case 15:
                // Kind 15 is the car roulette version of the click forwarding in kind 10, with a
                // car roulette view holder and bet item.
                ClickRouter clickRouter2 = (ClickRouter) owner;
                com.calvirix.app._CarRoullete.RouletteViewHolder viewHolder = (com.calvirix.app._CarRoullete.RouletteViewHolder) clickRouter2.owner;
                ((OnItemClickListener) viewHolder.adapter.listener).Response((View) payload, clickRouter2.position, (com.calvirix.app._CarRoullete.CarRouletteBet) clickRouter2.payload);
                return;
            case 16:
                // Kind 16 shows a car roulette countdown tick. Any tick other than 1 is shown as
                // text and keeps the timer layout visible; for example, tick 7 shows "7". Tick 1
                // shows "0", calls onTimerEnd() and hides every image listed in highlightIds.
                Log.v("RES_Timer_Response", String.valueOf(((Object[]) payload)[0]));
                Integer num = (Integer) ((Object[]) payload)[0];
                com.calvirix.app._CarRoullete.UiThreadSocketListener listener = (com.calvirix.app._CarRoullete.UiThreadSocketListener) owner;
                CarRoullete_Socket carRoullete_Socket = listener.socket;
                // These getClass() calls throw NullPointerException if the tick or the socket is
                // null, before any view is touched.
                num.getClass();
                carRoullete_Socket.getClass();
                if (!num.equals(1)) {
                    ((TextView) listener.socket.findViewById(2131297776)).setText("" + num);
                    listener.socket.timerLayout.setVisibility(View.VISIBLE);
                    return;
                }
                ((TextView) listener.socket.findViewById(2131297776)).setText("0");
                listener.socket.getClass();
                listener.socket.onTimerEnd();
                listener.socket.getClass();
                listener.socket.getClass();
                // Each id in highlightIds must name an ImageView in the socket's layout.
                // findViewById returns null for an unknown id, and setVisibility then throws.
                for (int id : listener.socket.highlightIds) {
                    ((ImageView) listener.socket.findViewById(id)).setVisibility(View.GONE);
                }
                return;
            case 17:
                // Kind 17 stores the car roulette chip image width; it is 0 before layout.
                CarRoullete_Socket carRoullete_Socket2 = (CarRoullete_Socket) owner;
                carRoullete_Socket2.chipWidth = ((ImageView) payload).getWidth();
                return;
            case 18:
                handleCarRouletteResponse();
                return;
            case 19:
                // Kind 19 stores the car roulette board size; both values are 0 before layout.
                CarRoullete_Socket carRoullete_Socket3 = (CarRoullete_Socket) owner;
                carRoullete_Socket3.boardWidth = ((View) payload).getWidth();
                carRoullete_Socket3.boardHeight = ((View) payload).getHeight();
                return;
            case 20:
                // Kind 20 shows a tick for the one-minute color-prediction game. A tick other than
                // 1 enables the high-number, low-number and multiplier rows, shows the tick, hides
                // the loading image and shows the profile image. Tick 1 shows "0", hides the
                // profile image and disables the same three rows, so bets close when the countdown
                // ends.
                Log.e("RES_Timer_Response", String.valueOf(((Object[]) payload)[0]));
                Integer num2 = (Integer) ((Object[]) payload)[0];
                com.calvirix.app._ColorPrediction.OneMinSocketListener oneMinSocketListener = (com.calvirix.app._ColorPrediction.OneMinSocketListener) owner;
                ColorPrediction1_Socket colorPrediction1_Socket = oneMinSocketListener.socket;
                num2.getClass();
                colorPrediction1_Socket.getClass();
                // equals(1) compares against a boxed Integer 1, so only the value 1 takes the
                // closing path; 0 or negative ticks count as open ticks.
                if (!num2.equals(1)) {
                    ColorPrediction1_Socket.setLayoutEnabled(oneMinSocketListener.socket.numbersHighLayout, true);
                    ColorPrediction1_Socket.setLayoutEnabled(oneMinSocketListener.socket.numbersLowLayout, true);
                    ColorPrediction1_Socket.setLayoutEnabled(oneMinSocketListener.socket.multiplierRowOne, true);
                    oneMinSocketListener.socket.secondsTv.setText("" + num2);
                    oneMinSocketListener.socket.loadingImageView.setVisibility(View.GONE);
                    oneMinSocketListener.socket.profileImageView.setVisibility(View.VISIBLE);
                    return;
                }
                oneMinSocketListener.socket.secondsTv.setText("0");
                oneMinSocketListener.socket.profileImageView.setVisibility(View.GONE);
                ColorPrediction1_Socket.setLayoutEnabled(oneMinSocketListener.socket.numbersHighLayout, false);
                ColorPrediction1_Socket.setLayoutEnabled(oneMinSocketListener.socket.numbersLowLayout, false);
                ColorPrediction1_Socket.setLayoutEnabled(oneMinSocketListener.socket.multiplierRowOne, false);
                return;
            case 21:
                handleColorPrediction1Response();
                return;
            case 22:
                // Kind 22 follows the same open and close rule as kind 20 for the third
                // color-prediction socket, using its recursive enabling helper on the same three
                // rows.
                Log.e("RES_Timer_Response", String.valueOf(((Object[]) payload)[0]));
                Integer num3 = (Integer) ((Object[]) payload)[0];
                com.calvirix.app._ColorPrediction.Socket3EventListener socket3EventListener = (com.calvirix.app._ColorPrediction.Socket3EventListener) owner;
                ColorPrediction3_Socket colorPrediction3_Socket = socket3EventListener.socket;
                num3.getClass();
                colorPrediction3_Socket.getClass();
                if (!num3.equals(1)) {
                    ColorPrediction3_Socket.setViewEnabledRecursive(socket3EventListener.socket.numbersHighLayout, true);
                    ColorPrediction3_Socket.setViewEnabledRecursive(socket3EventListener.socket.numbersLowLayout, true);
                    ColorPrediction3_Socket.setViewEnabledRecursive(socket3EventListener.socket.multiplierRowOne, true);
                    socket3EventListener.socket.secondsTv.setText("" + num3);
                    socket3EventListener.socket.loadingImageView.setVisibility(View.GONE);
                    socket3EventListener.socket.profileImageView.setVisibility(View.VISIBLE);
                    return;
                }
                socket3EventListener.socket.secondsTv.setText("0");
                socket3EventListener.socket.profileImageView.setVisibility(View.GONE);
                ColorPrediction3_Socket.setViewEnabledRecursive(socket3EventListener.socket.numbersHighLayout, false);
                ColorPrediction3_Socket.setViewEnabledRecursive(socket3EventListener.socket.numbersLowLayout, false);
                ColorPrediction3_Socket.setViewEnabledRecursive(socket3EventListener.socket.multiplierRowOne, false);
                return;
            case 23:
                handleColorPrediction3Response();
                return;
            case 24:
                // Kind 24 follows the same tick rule for the standard color-prediction socket,
                // using that socket's own setLayoutEnabled helper.
                Log.e("RES_Timer_Response", String.valueOf(((Object[]) payload)[0]));
                Integer num4 = (Integer) ((Object[]) payload)[0];
                com.calvirix.app._ColorPrediction.ColorPredictionTimerListener predictionSocketListener2 = (com.calvirix.app._ColorPrediction.ColorPredictionTimerListener) owner;
                ColorPrediction_Socket colorPrediction_Socket = predictionSocketListener2.socket;
                num4.getClass();
                colorPrediction_Socket.getClass();
                if (!num4.equals(1)) {
                    ColorPrediction_Socket.setLayoutEnabled(predictionSocketListener2.socket.numbersHighLayout, true);
                    ColorPrediction_Socket.setLayoutEnabled(predictionSocketListener2.socket.numbersLowLayout, true);
                    ColorPrediction_Socket.setLayoutEnabled(predictionSocketListener2.socket.multiplierRowOne, true);
                    predictionSocketListener2.socket.secondsTv.setText("" + num4);
                    predictionSocketListener2.socket.loadingImageView.setVisibility(View.GONE);
                    predictionSocketListener2.socket.profileImageView.setVisibility(View.VISIBLE);
                    return;
                }
                predictionSocketListener2.socket.secondsTv.setText("0");
                predictionSocketListener2.socket.profileImageView.setVisibility(View.GONE);
                ColorPrediction_Socket.setLayoutEnabled(predictionSocketListener2.socket.numbersHighLayout, false);
                ColorPrediction_Socket.setLayoutEnabled(predictionSocketListener2.socket.numbersLowLayout, false);
                ColorPrediction_Socket.setLayoutEnabled(predictionSocketListener2.socket.multiplierRowOne, false);
                return;
            case 25:
                handleColorPredictionResponse();
                return;
            case 26:
                // Kind 26 drives the vertical color-prediction timer. Tick 1 resets the round
                // display. Any other tick is turned into milliseconds and shown as minutes and
                // seconds, and the round is locked once that value is 15000 or less.
                Log.e("RES_Timer_Response", String.valueOf(((Object[]) payload)[0]));
                Integer num5 = (Integer) ((Object[]) payload)[0];
                com.calvirix.app._ColorPrediction.SocketEventListener socketEventListener = (com.calvirix.app._ColorPrediction.SocketEventListener) owner;
                ColorPrediction_Vertical_Socket colorPrediction_Vertical_Socket = socketEventListener.socket;
                num5.getClass();
                colorPrediction_Vertical_Socket.getClass();
                // On tick 1, bettingOpen and stopped are both cleared. Clearing stopped lets the
                // kind-27 socket handler process responses again, and the enabled panel is made
                // visible and clickable while the result overlay is hidden.
                if (num5.equals(1)) {
                    socketEventListener.socket.timerTextView.setText("0");
                    socketEventListener.socket.getClass();
                    // The progress indicator is reset to 0 before the timer text is hidden.
                    socketEventListener.socket.updateProgress(0);
                    socketEventListener.socket.gameOverLayout.setVisibility(View.GONE);
                    socketEventListener.socket.bettingOpen = false;
                    socketEventListener.socket.stopped = false;
                    socketEventListener.socket.timerTextView.setVisibility(View.INVISIBLE);
                    socketEventListener.socket.enabledPanel.setEnabled(true);
                    socketEventListener.socket.enabledPanel.setClickable(true);
                    socketEventListener.socket.enabledPanel.setVisibility(View.VISIBLE);
                    socketEventListener.socket.getClass();
                    socketEventListener.socket.resultOverlay.setVisibility(View.GONE);
                    return;
                }
                // The product is treated as milliseconds for display. Worked example: a tick of 45
                // with millisPerTick 1000 gives 45000, shown as "0:45". Seconds are not zero-padded, so
                // 65000 shows as "1:5".
                long millis = num5.intValue() * socketEventListener.socket.millisPerTick;
                socketEventListener.socket.timerTextView.setVisibility(View.VISIBLE);
                ColorPrediction_Vertical_Socket colorPrediction_Vertical_Socket2 = socketEventListener.socket;
                colorPrediction_Vertical_Socket2.timerTextView.setText((millis / 1000) / 60 + ":" + (int) ((millis / 1000) % 60));
                socketEventListener.socket.blinkingTextView.setVisibility(View.GONE);
                socketEventListener.socket.getClass();
                if (SessionManager.getInstance().isSoundEnabled()) {
                    AudioManager audioManager = (AudioManager) colorPrediction_Vertical_Socket2.context.getSystemService(Context.AUDIO_SERVICE);
                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                }
                // bettingOpen is set on every tick other than 1, including ticks that lock the
                // round just below.
                socketEventListener.socket.bettingOpen = true;
                // At or under 15000 the round is locked. stopped is set, all bet rows and the bet
                // panel are disabled, and the game-over layout is shown. Example: a tick of 12
                // with millisPerTick 1000 gives 12000, which locks.
                if (millis <= 15000) {
                    socketEventListener.socket.stopped = true;
                    ColorPrediction_Vertical_Socket.setViewTreeEnabled(socketEventListener.socket.normalContainer, false);
                    ColorPrediction_Vertical_Socket.setViewTreeEnabled(socketEventListener.socket.colorContainer, false);
                    ColorPrediction_Vertical_Socket.setViewTreeEnabled(socketEventListener.socket.vipContainer, false);
                    ColorPrediction_Vertical_Socket.setViewTreeEnabled(socketEventListener.socket.betPanel, false);
                    socketEventListener.socket.gameOverLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 27:
                // Kind 27 handles one JSON state message for the vertical color-prediction game.
                // payload[0] is turned into a String with String.valueOf, so a null element
                // becomes the text "null", which fails to parse and is caught below.
                String obj = String.valueOf(((Object[]) payload)[0]);
                Log.e("RES_Socket_Response", obj);
                try {
                    // While stopped is set, during the locked last 15 seconds of the timer, every
                    // incoming response is dropped unparsed. Nothing is updated until tick 1 of
                    // kind 26 clears stopped again.
                    if (!((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.stopped) {
                        JSONObject jsonObject = new JSONObject(obj);
                        // getString throws JSONException when "code" or "message" is missing. The
                        // catch below then ends handling, so a reply without a message is ignored
                        // even when its code is "200".
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        // Only code "200" updates round state. Any other code shows the server
                        // message when one is present, and then falls through to the roundStatus
                        // check below using the previous roundStatus.
                        if (code.equalsIgnoreCase("200")) {
                            // game_data, online_users, last_winning and online are all required; a
                            // missing one aborts the update through the catch, possibly after
                            // earlier fields were already read.
                            JSONArray jsonArray = jsonObject.getJSONArray("game_data");
                            JSONArray jsonArray2 = jsonObject.getJSONArray("online_users");
                            jsonObject.optInt("my_ander_bet");
                            jsonObject.optInt("my_bahar_bet");
                            JSONArray jsonArray3 = jsonObject.getJSONArray("last_winning");
                            Log.d("last_win_", String.valueOf(jsonArray3));
                            jsonObject.getInt("online");
                            ((TextView) (((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.findViewById(2131297864))).setText("" + jsonArray2.length());
                            // Each game_data entry overwrites roomId, roundStatus, winningNumber
                            // and roundStartTime, so with several entries the last one wins. The
                            // period label is "100000000" followed by the id as text; for example,
                            // id "57" shows "10000000057".
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roomId = object.getString("id");
                                ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.periodTextView.setText("100000000" + ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roomId);
                                Log.v("RES_VALUE", "GAME_ID" + ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roomId);
                                ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roundStatus = object.getString("status");
                                ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.winningNumber = object.getString("winning");
                                Log.e("winner_", ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.winningNumber);
                                object.getString("end_datetime");
                                ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roundStartTime = object.getString("added_date");
                            }
                            ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.userId = ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.getSharedPreferences("Login_data", Context.MODE_PRIVATE).getString("user_id", "");
                            JSONArray gameCards = jsonObject.getJSONArray("game_cards");
                            // Each card from game_cards is appended to betList; this method never
                            // clears betList.
                            for (int i2 = 0; i2 < gameCards.length(); i2++) {
                                String card = gameCards.getJSONObject(i2).getString("card");
                                ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.betList.add(card);
                            }
                            AppUtils.log("GameActivity", "status : " + ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roundStatus + " isGameBegning : " + ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roundActive);
                            // roundStatus and roundActive together pick one action. "0" while
                            // inactive starts a new round and hides the blinking text. "0" while
                            // active reloads history. "1" while inactive shows the blinking text.
                            // "1" while active stops the timer, shows the result, marks the round
                            // inactive and schedules the result task.
                            if (((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roundStatus.equals("0") && !((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roundActive) {
                                ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.showBlinkingText(false);
                                ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.getClass();
                                ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.getClass();
                                ColorPrediction_Vertical_Socket.startNewRound(((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket);
                                AppUtils.log("GameActivity", "added_date : " + ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roundStartTime);
                            } else if (((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roundStatus.equals("0") && ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roundActive) {
                                ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.loadHistory();
                            }
                            if (((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roundStatus.equals("1") && !((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roundActive) {
                                ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.showBlinkingText(true);
                            }
                            // The "1" checks run after the "0" branch, but roundStatus is a single
                            // value, so at most one branch of each pair applies to a response.
                            if (((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roundStatus.equals("1") && ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roundActive) {
                                ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.stopTimer();
                                // The timer is stopped and the result shown before roundActive is
                                // cleared. The next "0" response therefore starts a new round
                                // instead of reloading history.
                                ColorPrediction_Vertical_Socket.showResult(((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket);
                                ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roundActive = false;
                                Log.v("game", "stoped");
                                final ColorPrediction_Vertical_Socket finishedSocket = ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket;
                                // The token is the stored user id, or "" when none is stored. The
                                // kind-28 task only acts if userId still equals this token
                                // when it runs, one second later.
                                final String token = ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.userId;
                                finishedSocket.loadHistory();
                                // The kind-28 task is posted on the main looper with a 1000 ms
                                // delay, so it runs on the UI thread after this handler has
                                // returned and loadHistory() has been called.
                                new Handler(Looper.getMainLooper()).postDelayed(new ResponseTask(finishedSocket, token, 28), 1000L);
                            }
                        } else if (jsonObject.has("message")) {
                            AppUtils.showToast(((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.context, message);
                        }
                        // When the status is anything but "1", a result task is still posted, but
                        // with an empty token. That task only acts if userId is empty at
                        // the time. The overlays are hidden right away.
                        if (!((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.roundStatus.equals("1")) {
                            final ColorPrediction_Vertical_Socket waitingSocket = ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket;
                            final String emptyToken = "";
                            waitingSocket.loadHistory();
                            new Handler(Looper.getMainLooper()).postDelayed(new ResponseTask(waitingSocket, emptyToken, 28), 1000L);
                            ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.gameOverLayout.setVisibility(View.GONE);
                            ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.loadingOverlay.setVisibility(View.GONE);
                            // The sound plays at once only when no user id is stored. In both
                            // cases the handler then returns.
                            if ("".equals(((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.userId)) {
                                ((com.calvirix.app._ColorPrediction.VerticalSocketListener) owner).socket.playSound(R.raw.wild);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            // Delayed round-result display. payload is the token captured when the task was
            // posted, and owner is the socket. If the token no longer equals userId,
            // nothing happens.
            case 28:
                String token = (String) payload;
                ColorPrediction_Vertical_Socket pred = (ColorPrediction_Vertical_Socket) owner;
                // The token is compared with userId at run time. A task posted with the empty
                // token acts only while userId is "", and one posted with a real id acts only
                // while that same id is stored.
                if (token.equals(pred.userId)) {
                    // The extra sound plays only when a bet was selected and its text equals the
                    // winning number, ignoring case; for example, selectedBet "5" and
                    // winningNumber "5" match.
                    if (AppUtils.isNotEmpty(pred.selectedBet) && pred.selectedBet.equalsIgnoreCase(pred.winningNumber)) {
                        pred.playSound(R.raw.wild);
                    }
                    // The game-over layout is hidden, and passing "" to the highlight methods
                    // clears color and amount highlights. Both number panels are refilled before
                    // the result icon is chosen.
                    pred.gameOverLayout.setVisibility(View.GONE);
                    pred.highlightColor("");
                    pred.populateLowNumbers();
                    pred.populateHighNumbers();
                    pred.highlightAmount("");
                    // Only 0 to 9, 15 and 16 have icons; any other value, an empty or
                    // non-numeric one included, leaves the previous icon in place.
                    if (pred.winningNumber != null && pred.winningNumber.matches("\\d{1,2}")) {
                        // The pattern allows only one or two digits, so parseInt cannot throw here
                        // and the value lies between 0 and 99.
                        int parsedValue = Integer.parseInt(pred.winningNumber);
                        if (parsedValue == 0) {
                            pred.loadingIcon.setImageResource(2131165920);
                        } else if (parsedValue == 1) {
                            pred.loadingIcon.setImageResource(2131165901);
                        } else if (parsedValue == 2) {
                            pred.loadingIcon.setImageResource(2131165916);
                        } else if (parsedValue == 3) {
                            pred.loadingIcon.setImageResource(2131165913);
                        } else if (parsedValue == 4) {
                            pred.loadingIcon.setImageResource(2131165893);
                        } else if (parsedValue == 5) {
                            pred.loadingIcon.setImageResource(2131165890);
                        } else if (parsedValue == 6) {
                            pred.loadingIcon.setImageResource(2131165910);
                        } else if (parsedValue == 7) {
                            pred.loadingIcon.setImageResource(2131165907);
                        } else if (parsedValue == 8) {
                            pred.loadingIcon.setImageResource(2131165887);
                        } else if (parsedValue == 9) {
                            pred.loadingIcon.setImageResource(2131165898);
                        } else if (parsedValue == 15) {
                            pred.loadingIcon.setImageResource(2131165466);
                        } else if (parsedValue == 16) {
                            pred.loadingIcon.setImageResource(2131165460);
                        }
                    }
                    // The timer panel gets a new background and an alpha animation from 0 to 1. It
                    // lasts 50 ms, starts after 20 ms and repeats in reverse without end, so the
                    // panel keeps blinking until another animation replaces it or it is cleared.
                    pred.timerPanel.setBackground(AppUtils.getDrawable(pred.context, 2131165722));
                    Animation animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setDuration(50);
                    animation.setStartOffset(20);
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setRepeatCount(Animation.INFINITE);
                    pred.timerPanel.setVisibility(View.VISIBLE);
                    pred.timerPanel.startAnimation(animation);
                    // The win/lose toast appears only if at least one bet was counted.
                    // currentWallet must parse as a number, or Double.parseDouble throws. A
                    // value strictly greater than betTotal shows "win"; an equal value shows
                    // "lose".
                    if (pred.betCount > 0) {
                        Log.e("RES_VALUE", "total_wallet - " + pred.currentWallet + " " + pred.betTotal);
                        if (Double.parseDouble(pred.currentWallet) > pred.betTotal) {
                            Toast.makeText(pred.context, "win", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(pred.context, "lose", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The result sound plays on every matching task, whether or not a bet was
                    // placed.
                    pred.playSound(R.raw.wild);
                    pred.loadingIcon.setVisibility(View.VISIBLE);
                    pred.timerPanel.setVisibility(View.VISIBLE);
                    // The waiting text and one more layout view are shown, and the toast tells the
                    // player to wait for the next round.
                    pred.waitingTextView.setVisibility(View.VISIBLE);
                    pred.findViewById(2131296735).setVisibility(View.VISIBLE);
                    Toast.makeText(pred.context, "Please wait for Next Round!", Toast.LENGTH_SHORT).show();
                }
                return;
            // Every kind not listed above lands here, including values of 29 and up. owner must be
            // a EvviTixSocket and payload an ImageView, or the casts throw.
            default:
                EvviTixSocket evviTixSocket = (EvviTixSocket) owner;
                ((ImageView) payload).getWidth();
                evviTixSocket.getClass();
                return;
        }
    }

    @Override
    public final String toString() {
        // Only kind 2 gets a custom description, which shows the ResponseHandler it completes. All
        // other kinds use Object.toString().
        switch (this.kind) {
            case 2:
                ResponseHandler handler = (ResponseHandler) this.owner;
                return ResponseTask.class.getSimpleName() + "{" + handler + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Blocks on the registration Future and then records the result. get() waits until the future
     * completes, so this must run on a thread that may block.
     */
    private void registerTriggerUri() {
        try {
            ((Future) this.payload).get();
        } catch (ExecutionException e) {
            ((ResponseHandler) this.owner).retryRegisterTrigger(e.getCause());
            return;
        } catch (RuntimeException | Error | InterruptedException e2) {
            ((ResponseHandler) this.owner).retryRegisterTrigger(e2);
            return;
        }
        ResponseHandler responseHandler = (ResponseHandler) this.owner;
        ((TriggerService) responseHandler.context).prepare();
        // With the trigger URI store flag on, the stored map is read, updated and written back
        // whole. SparseArray.put replaces any earlier timestamp for the same int source.
        if (((TriggerService) responseHandler.context).getConfig().isEnabled(null, FeatureFlags.TRIGGER_URI_STORE)) {
            SparseArray triggerUris = ((TriggerService) responseHandler.context).getStorage().readTriggerUris();
            Trigger triggerUri = (Trigger) responseHandler.target;
            triggerUris.put(triggerUri.source, triggerUri.timestamp);
            ((TriggerService) responseHandler.context).getStorage().writeTriggerUris(triggerUris);
            TriggerService manager = (TriggerService) responseHandler.context;
            // registering is cleared before registerPending() is called, on both branches.
            manager.registering = false;
            manager.retryDelay = 1;
            manager.getLogger().verbose.log("Successfully registered trigger URI", ((Trigger) responseHandler.target).uri);
            ((TriggerService) responseHandler.context).registerPending();
        } else {
            // With the flag off, nothing is stored. registering is cleared and pending
            // registrations are started before the verbose log, which is the reverse of the
            // success path's order.
            TriggerService manager = (TriggerService) responseHandler.context;
            manager.registering = false;
            manager.registerPending();
            ((TriggerService) responseHandler.context).getLogger().verbose.log("registerTriggerAsync ran. uri", ((Trigger) responseHandler.target).uri);
        }
    }

    /**
     * Shows an Andar Bahar countdown tick. The tick is stored in socket.timerValue before any view
     * changes, so other code sees the latest value even when the tick is 1.
     */
    private void updateTimerDisplay() {
        Log.e("RES_Timer_Response", String.valueOf(((Object[]) this.payload)[0]));
        Integer num = (Integer) ((Object[]) this.payload)[0];
        ((AndharBaharCallListener) this.owner).socket.timerValue = num;
        // intValue() throws if the Integer is null. Tick 1 shows "0" and hides the whole timer
        // layout; any other tick, for example 12, shows "12" and makes the layout visible.
        if (num.intValue() == 1) {
            ((TextView) ((AndharBaharCallListener) this.owner).socket.findViewById(2131297775)).setText("0");
            ((AndharBaharCallListener) this.owner).socket.timerLayout.setVisibility(View.GONE);
            return;
        }
        ((TextView) ((AndharBaharCallListener) this.owner).socket.findViewById(2131297775)).setText("" + num);
        ((AndharBaharCallListener) this.owner).socket.timerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows an animal roulette countdown tick by the same rule as kind 16: ticks other than 1 are
     * shown, and tick 1 shows "0", ends the timer and hides every highlight image.
     */
    private void updateAnimalTimerDisplay() {
        Log.v("RES_Timer_Response", String.valueOf(((Object[]) this.payload)[0]));
        Integer num = (Integer) ((Object[]) this.payload)[0];
        com.calvirix.app._AnimalRoulate.AnimalTimerListener timerListener = (com.calvirix.app._AnimalRoulate.AnimalTimerListener) this.owner;
        AnimalRoulette_Socket animalRoulette_Socket = timerListener.socket;
        num.getClass();
        animalRoulette_Socket.getClass();
        if (!num.equals(1)) {
            ((TextView) timerListener.socket.findViewById(2131297776)).setText("" + num);
            timerListener.socket.timerLayout.setVisibility(View.VISIBLE);
            return;
        }
        ((TextView) timerListener.socket.findViewById(2131297776)).setText("0");
        timerListener.socket.onTimerEnd();
        timerListener.socket.getClass();
        timerListener.socket.getClass();
        // Each highlightIds entry must resolve to an ImageView, or the cast or setVisibility call
        // fails partway through the loop.
        for (int id : timerListener.socket.highlightIds) {
            ((ImageView) timerListener.socket.findViewById(id)).setVisibility(View.GONE);
        }
        timerListener.socket.getClass();
    }

    /**
     * Applies one Andar Bahar JSON state message. The board is reset before parsing, so it is
     * cleared even when the message later fails to parse or carries an error code.
     */
    private void handleAndharBaharResponse() {
        String obj = String.valueOf(((Object[]) this.payload)[0]);
        Log.e("RES_Socket_Response", obj);
        ValriRex_Socket.resetBoard(((AndharBaharEventListener) this.owner).socket);
        try {
            JSONObject jsonObject = new JSONObject(obj);
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            // Only code "200" updates game state. Any other code shows the server message as a
            // toast when one is present.
            if (code.equalsIgnoreCase("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("game_data");
                jsonObject.getJSONArray("online_users");
                // bot_user is required and handed to showBotUsers() before any game data is read.
                JSONArray jsonArray3 = jsonObject.getJSONArray("bot_user");
                ((AndharBaharEventListener) this.owner).socket.showBotUsers(jsonArray3);
                ((AndharBaharEventListener) this.owner).socket.andarBet = jsonObject.optInt("ander_bet", 0);
                ((AndharBaharEventListener) this.owner).socket.baharBet = jsonObject.optInt("bahar_bet", 0);
                ((TextView) ((AndharBaharEventListener) this.owner).socket.findViewById(2131297697)).setText("");
                ((TextView) ((AndharBaharEventListener) this.owner).socket.findViewById(2131297698)).setText("");
                // getInt throws JSONException when "online" is missing or not numeric, which ends
                // the update through the catch.
                int online = jsonObject.getInt("online");
                ((TextView) ((AndharBaharEventListener) this.owner).socket.findViewById(2131297864)).setText("" + online);
                // Each game_data entry overwrites gameId, main card, status and winning, so the
                // last entry decides the state. lastWinning is taken from the top-level object on
                // every pass.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ((AndharBaharEventListener) this.owner).socket.gameId = object.getString("id");
                    ((AndharBaharEventListener) this.owner).socket.gameIdText.setText("GAME ID " + ((AndharBaharEventListener) this.owner).socket.gameId);
                    ((AndharBaharEventListener) this.owner).socket.lastWinning = jsonObject.getJSONArray("last_winning");
                    ((AndharBaharEventListener) this.owner).socket.mainCard = object.getString("main_card");
                    ((AndharBaharEventListener) this.owner).socket.status = object.getString("status");
                    ((AndharBaharEventListener) this.owner).socket.winning = object.getString("winning");
                    object.getString("end_datetime");
                    object.getString("added_date");
                    // The main card's drawable is looked up by name, for example "AH" becomes
                    // "@drawable/ah". getIdentifier returns 0 when no drawable has that name.
                    int id = ((AndharBaharEventListener) this.owner).socket.getResources().getIdentifier("@drawable/" + ((AndharBaharEventListener) this.owner).socket.mainCard.toLowerCase(), null, ((AndharBaharEventListener) this.owner).socket.getPackageName());
                    try {
                        // The same drawable is loaded into the main and center card images. Any
                        // exception from Glide is swallowed, so a failed image load does not stop
                        // the update.
                        com.bumptech.glide.Glide.with(((AndharBaharEventListener) this.owner).socket.context).load(id).into(((AndharBaharEventListener) this.owner).socket.mainCardImage);
                        com.bumptech.glide.Glide.with(((AndharBaharEventListener) this.owner).socket.context).load(id).into(((AndharBaharEventListener) this.owner).socket.centerCardImage);
                    } catch (Exception exception) {
                    }
                    new Random().nextInt(100);
                }
                String online1 = jsonObject.getString("online");
                ((AndharBaharEventListener) this.owner).socket.onlineUserText.setText("Online User " + online1);
                // Cards from game_cards are appended to gameCards, which this method never clears.
                // The card animation below sizes its run from that list.
                JSONArray gameCards = jsonObject.getJSONArray("game_cards");
                for (int i2 = 0; i2 < gameCards.length(); i2++) {
                    String card = gameCards.getJSONObject(i2).getString("card");
                    ((AndharBaharEventListener) this.owner).socket.gameCards.add(card);
                }
                Log.e("gamestatus", ((AndharBaharEventListener) this.owner).socket.status + " " + ((AndharBaharEventListener) this.owner).socket.gameRunning);
                // status and gameRunning pick the action as in the other games. "0" while idle
                // cancels any card timer, starts a round and shows each positive bet. "0" while
                // running grows both totals. "1" while idle shows loading. "1" while running stops
                // the game and plays the cards.
                if (((AndharBaharEventListener) this.owner).socket.status.equals("0") && !((AndharBaharEventListener) this.owner).socket.gameRunning) {
                    ((AndharBaharEventListener) this.owner).socket.showLoading(false);
                    if (((AndharBaharEventListener) this.owner).socket.cardTimer != null) {
                        ((AndharBaharEventListener) this.owner).socket.cardTimer.cancel();
                    }
                    ((AndharBaharEventListener) this.owner).socket.getClass();
                    ValriRex_Socket.startRound(((AndharBaharEventListener) this.owner).socket);
                    int my_ander_bet2 = ((AndharBaharEventListener) this.owner).socket.andarBet;
                    // A bet label is shown only when its value is above 0, so a 0 bet leaves the
                    // label cleared above.
                    if (my_ander_bet2 > 0) {
                        ((TextView) ((AndharBaharEventListener) this.owner).socket.findViewById(2131297697)).setText("" + ((AndharBaharEventListener) this.owner).socket.andarBet);
                    }
                    int my_bahar_bet2 = ((AndharBaharEventListener) this.owner).socket.baharBet;
                    if (my_bahar_bet2 > 0) {
                        ((TextView) ((AndharBaharEventListener) this.owner).socket.findViewById(2131297698)).setText("" + ((AndharBaharEventListener) this.owner).socket.baharBet);
                    }
                } else if (((AndharBaharEventListener) this.owner).socket.status.equals("0") && ((AndharBaharEventListener) this.owner).socket.gameRunning) {
                    ValriRex_Socket a1 = ((AndharBaharEventListener) this.owner).socket;
                    // Each side's total grows by AppUtils.randomIncrement of its current value.
                    // The label shows "own bet / total plus own bet"; for example, andarBet 100
                    // and andarTotal 650 show "100 / 750".
                    a1.andarTotal = a1.andarTotal + AppUtils.randomIncrement(((AndharBaharEventListener) this.owner).socket.andarTotal);
                    ValriRex_Socket a2 = ((AndharBaharEventListener) this.owner).socket;
                    a2.baharTotal = a2.baharTotal + AppUtils.randomIncrement(((AndharBaharEventListener) this.owner).socket.baharTotal);
                    ((TextView) ((AndharBaharEventListener) this.owner).socket.findViewById(2131297697)).setText(((AndharBaharEventListener) this.owner).socket.andarBet + " / " + (((AndharBaharEventListener) this.owner).socket.andarTotal + ((AndharBaharEventListener) this.owner).socket.andarBet));
                    ((TextView) ((AndharBaharEventListener) this.owner).socket.findViewById(2131297698)).setText(((AndharBaharEventListener) this.owner).socket.baharBet + " / " + (((AndharBaharEventListener) this.owner).socket.baharTotal + ((AndharBaharEventListener) this.owner).socket.baharBet));
                }
                if (((AndharBaharEventListener) this.owner).socket.status.equals("1") && !((AndharBaharEventListener) this.owner).socket.gameRunning) {
                    ((AndharBaharEventListener) this.owner).socket.showLoading(true);
                }
                if (((AndharBaharEventListener) this.owner).socket.status.equals("1") && ((AndharBaharEventListener) this.owner).socket.gameRunning) {
                    ((AndharBaharEventListener) this.owner).socket.gameRunning = false;
                    Log.v("game", "stoped");
                    if (((AndharBaharEventListener) this.owner).socket.gameCards.size() > 0) {
                        ((AndharBaharEventListener) this.owner).socket.getClass();
                        // Any running card timer is cancelled before a new one is made, so only
                        // one card animation runs. Its length is 500 ms per card; for example, 6
                        // cards give 3000 ms, ticking at cardInterval.
                        if (((AndharBaharEventListener) this.owner).socket.cardTimer != null) {
                            ((AndharBaharEventListener) this.owner).socket.cardTimer.cancel();
                        }
                        ((AndharBaharEventListener) this.owner).socket.cardTimer = new ChipAnimationTimer(this, ((AndharBaharEventListener) this.owner).socket.gameCards.size() * 500, ((AndharBaharEventListener) this.owner).socket.cardInterval, gameCards, 0);
                        ((AndharBaharEventListener) this.owner).socket.cardTimer.start();
                    }
                }
            } else if (jsonObject.has("message")) {
                AppUtils.showToast(((AndharBaharEventListener) this.owner).socket.context, message);
            }
            ((AndharBaharEventListener) this.owner).socket.status.equals("1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one animal roulette JSON state message. Only code "200" changes game state, and the
     * betting and bet-display step at the end runs for every parsed reply.
     */
    private void handleAnimalRouletteResponse() {
        String obj = String.valueOf(((Object[]) this.payload)[0]);
        Log.v("RES_Socket_Response", obj);
        com.calvirix.app._AnimalRoulate.AnimalSocketListener listener = (com.calvirix.app._AnimalRoulate.AnimalSocketListener) this.owner;
        try {
            JSONObject jsonObject = new JSONObject(obj);
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            if (code.equalsIgnoreCase("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("game_data");
                JSONArray jsonArray1 = jsonObject.getJSONArray("online_users");
                jsonObject.getInt("online");
                ((TextView) listener.socket.findViewById(2131297864)).setText("" + jsonArray1.length());
                JSONArray jsonArray2 = jsonObject.getJSONArray("last_winning");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // The previous gameId is compared before it is overwritten, so last winnings
                    // are shown only when a new game id arrives and the list is not empty. gameId
                    // must not be null at this point, or equals throws.
                    if (jsonArray2.length() > 0 && !listener.socket.gameId.equals(object.getString("id"))) {
                        AnimalRoulette_Socket.showLastWinnings(listener.socket, jsonArray2);
                    }
                    listener.socket.gameId = object.getString("id");
                    listener.socket.status = object.getString("status");
                    listener.socket.winning = object.getString("winning");
                    object.getString("end_datetime");
                    object.getString("added_date");
                }
                jsonObject.getString("online");
                AnimalRoulette_Socket animalRoulette_Socket = listener.socket;
                // userId is reloaded from the Login_data preferences and is "" when none is
                // stored.
                animalRoulette_Socket.userId = animalRoulette_Socket.getSharedPreferences("Login_data", Context.MODE_PRIVATE).getString("user_id", "");
                JSONArray gameCards = jsonObject.getJSONArray("game_cards");
                for (int i2 = 0; i2 < gameCards.length(); i2++) {
                    String card = gameCards.getJSONObject(i2).getString("card");
                    listener.socket.gameCards.add(card);
                }
                AppUtils.log("GameActivity", "status : " + listener.socket.status + " isGameBegning : " + listener.socket.gameRunning);
                // "0" while idle hides loading and starts a round. "0" while running plays a sound
                // and animates chips toward each visible bet row.
                if (listener.socket.status.equals("0") && !listener.socket.gameRunning) {
                    listener.socket.showLoading(false);
                    AnimalRoulette_Socket.startRound(listener.socket);
                } else if (listener.socket.status.equals("0") && listener.socket.gameRunning) {
                    listener.socket.playSound(2131755009);
                    // Only rows currently attached to betList are visited. Rows without the chip
                    // target view are skipped by the null check.
                    for (int i3 = 0; i3 < listener.socket.betList.getChildCount(); i3++) {
                        View view = ((com.calvirix.app._AnimalRoulate.AnimalViewHolder) listener.socket.betList.getChildViewHolder(listener.socket.betList.getChildAt(i3))).itemView.findViewById(2131297417);
                        if (view != null) {
                            AnimalRoulette_Socket.animateChips(listener.socket, listener.socket.coinView, view, listener.socket.coinCount);
                        }
                    }
                }
                // A "1" status while no game runs enables betting; here the socket's
                // setBettingEnabled(true) runs during the waiting phase.
                if (listener.socket.status.equals("1") && !listener.socket.gameRunning) {
                    listener.socket.setBettingEnabled(true);
                }
                if (listener.socket.status.equals("1") && listener.socket.gameRunning) {
                    listener.socket.gameRunning = false;
                    Log.v("game", "stoped");
                    // The result timer lasts 1000 ms per card with 1000 ms ticks and task kind 3;
                    // for example, 4 cards give 4000 ms. Any older timer is cancelled first, and
                    // showResult runs right after.
                    if (listener.socket.gameCards.size() > 0) {
                        listener.socket.getClass();
                        if (listener.socket.resultTimer != null) {
                            listener.socket.resultTimer.cancel();
                        }
                        listener.socket.resultTimer = new GameCountdownTimer(this, listener.socket.gameCards.size() * 1000, 1000L, 3);
                        AnimalRoulette_Socket.showResult(listener.socket);
                    }
                }
            } else if (jsonObject.has("message")) {
                AppUtils.showToast(listener.socket.context, message);
            }
            // Any status other than "1" disables betting and refreshes bets and users from the
            // same JSON, then clears both status texts. After a non-200 reply this uses the
            // previous status.
            if (listener.socket.status.equals("1")) {
                listener.socket.getClass();
            } else {
                listener.socket.setBettingEnabled(false);
                AnimalRoulette_Socket.updateBets(listener.socket, jsonObject);
                AnimalRoulette_Socket.updateUsers(listener.socket, jsonObject);
                listener.socket.getClass();
                listener.socket.getClass();
                listener.socket.getClass();
                listener.socket.setStatusText("");
                listener.socket.setSubText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one car roulette JSON state message. The flow matches the animal roulette handler,
     * but the result timer uses kind 5 and car roulette view holders.
     */
    private void handleCarRouletteResponse() {
        String obj = String.valueOf(((Object[]) this.payload)[0]);
        Log.v("RES_Socket_Response", obj);
        com.calvirix.app._CarRoullete.CarSocketListener listener = (com.calvirix.app._CarRoullete.CarSocketListener) this.owner;
        try {
            JSONObject jsonObject = new JSONObject(obj);
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            if (code.equalsIgnoreCase("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("game_data");
                JSONArray jsonArray1 = jsonObject.getJSONArray("online_users");
                jsonObject.getInt("online");
                ((TextView) listener.socket.findViewById(2131297864)).setText("" + jsonArray1.length());
                JSONArray jsonArray2 = jsonObject.getJSONArray("last_winning");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // Last winnings are redrawn only when the incoming id differs from the stored
                    // gameId and the list is not empty; the id is compared before it is replaced.
                    if (jsonArray2.length() > 0 && !listener.socket.gameId.equals(object.getString("id"))) {
                        CarRoullete_Socket.showLastWinnings(listener.socket, jsonArray2);
                    }
                    listener.socket.gameId = object.getString("id");
                    listener.socket.status = object.getString("status");
                    listener.socket.winning = object.getString("winning");
                    object.getString("end_datetime");
                    object.getString("added_date");
                }
                jsonObject.getString("online");
                CarRoullete_Socket carRoullete_Socket = listener.socket;
                carRoullete_Socket.userId = carRoullete_Socket.getSharedPreferences("Login_data", Context.MODE_PRIVATE).getString("user_id", "");
                JSONArray gameCards = jsonObject.getJSONArray("game_cards");
                for (int i3 = 0; i3 < gameCards.length(); i3++) {
                    String card = gameCards.getJSONObject(i3).getString("card");
                    listener.socket.gameCards.add(card);
                }
                AppUtils.log("GameActivity", "status : " + listener.socket.status + " isGameBegning : " + listener.socket.gameRunning);
                // The status and running flag pick the same four actions as the animal roulette
                // handler.
                if (listener.socket.status.equals("0") && !listener.socket.gameRunning) {
                    listener.socket.showLoading(false);
                    CarRoullete_Socket.startRound(listener.socket);
                } else if (listener.socket.status.equals("0") && listener.socket.gameRunning) {
                    listener.socket.playSound(2131755009);
                    // Chips are animated only toward bet rows attached to the list that contain
                    // the target view.
                    for (int i4 = 0; i4 < listener.socket.betList.getChildCount(); i4++) {
                        View view = ((com.calvirix.app._CarRoullete.RouletteViewHolder) listener.socket.betList.getChildViewHolder(listener.socket.betList.getChildAt(i4))).itemView.findViewById(2131297417);
                        if (view != null) {
                            CarRoullete_Socket.animateChips(listener.socket, listener.socket.coinView, view, listener.socket.coinCount);
                        }
                    }
                }
                if (listener.socket.status.equals("1") && !listener.socket.gameRunning) {
                    listener.socket.setBettingEnabled(true);
                }
                if (listener.socket.status.equals("1") && listener.socket.gameRunning) {
                    listener.socket.gameRunning = false;
                    Log.v("game", "stoped");
                    if (listener.socket.gameCards.size() > 0) {
                        listener.socket.getClass();
                        if (listener.socket.resultTimer != null) {
                            listener.socket.resultTimer.cancel();
                        }
                        // 1000 ms per card with 1000 ms ticks and kind 5; for example, 3 cards
                        // give 3000 ms. Any earlier result timer is cancelled first.
                        listener.socket.resultTimer = new GameCountdownTimer(this, listener.socket.gameCards.size() * 1000, 1000L, 5);
                        CarRoullete_Socket.showResult(listener.socket);
                    }
                }
            } else if (jsonObject.has("message")) {
                AppUtils.showToast(listener.socket.context, message);
            }
            // Status "1" leaves betting alone. Any other status disables betting, updates bets and
            // users from this JSON and clears the status texts.
            if (listener.socket.status.equals("1")) {
                listener.socket.getClass();
            } else {
                listener.socket.setBettingEnabled(false);
                CarRoullete_Socket.updateBets(listener.socket, jsonObject);
                CarRoullete_Socket.updateUsers(listener.socket, jsonObject);
                listener.socket.getClass();
                listener.socket.getClass();
                listener.socket.getClass();
                listener.socket.setStatusText("");
                listener.socket.setSubText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one JSON state message for the one-minute color-prediction game. playerItems is
     * cleared before parsing, so it stays empty when the message fails to parse.
     */
    private void handleColorPrediction1Response() {
        String obj = String.valueOf(((Object[]) this.payload)[0]);
        Log.e("RES_Socket_Response", obj);
        try {
            ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.playerItems.clear();
            JSONObject jsonObject = new JSONObject(obj);
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            // bot_user is required even though only its presence is checked; a missing one ends
            // the update through the catch.
            if (code.equalsIgnoreCase("200")) {
                jsonObject.getJSONArray("bot_user");
                JSONArray jsonArray = jsonObject.getJSONArray("game_data");
                JSONArray jsonArray1 = jsonObject.getJSONArray("online_users");
                // Missing bet values default to 0, so both bet labels show "0" rather than keeping
                // old text.
                int my_ander_bet = jsonObject.optInt("my_ander_bet");
                int my_bahar_bet = jsonObject.optInt("my_bahar_bet");
                ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.lastWinningArray = jsonObject.getJSONArray("last_winning");
                ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.smallBetTv.setText("" + my_ander_bet);
                ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.zeroTv.setText("" + my_bahar_bet);
                jsonObject.getInt("online");
                ((TextView) ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.findViewById(2131297864)).setText("" + jsonArray1.length());
                ((TextView) ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.findViewById(2131297865)).setText("" + jsonArray1.length());
                // Each game_data entry overwrites the game id, its label, roundStatus and
                // winningNumber, so the last entry wins.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.gameId = object.getString("id");
                    ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.nameTv.setText("GAME ID " + ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.gameId);
                    ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.roundStatus = object.getString("status");
                    ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.winningNumber = object.getString("winning");
                    Log.d("winner_", ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.winningNumber);
                    object.getString("end_datetime");
                    object.getString("added_date");
                    new Random().nextInt(100);
                }
                ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.userId = ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.getSharedPreferences("Login_data", Context.MODE_PRIVATE).getString("user_id", "");
                JSONArray gameCards = jsonObject.getJSONArray("game_cards");
                // Cards are appended to playerList, which this method never clears.
                for (int i2 = 0; i2 < gameCards.length(); i2++) {
                    String card = gameCards.getJSONObject(i2).getString("card");
                    ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.playerList.add(card);
                }
                AppUtils.log("GameActivity", "status : " + ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.roundStatus + " isGameBegning : " + ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.gameActive);
                // "0" while inactive hides loading and starts a round. "0" while active updates
                // the round. "1" while inactive shows loading. "1" while active clears gameActive
                // and hands the current userId to onGameResult().
                if (((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.roundStatus.equals("0") && !((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.gameActive) {
                    ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.setLoadingVisible(false);
                    ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.getClass();
                    ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.getClass();
                    ColorPrediction1_Socket.startRound(((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket);
                } else if (((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.roundStatus.equals("0") && ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.gameActive) {
                    ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.updateRound();
                }
                if (((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.roundStatus.equals("1") && !((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.gameActive) {
                    ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.setLoadingVisible(true);
                }
                if (((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.roundStatus.equals("1") && ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.gameActive) {
                    ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.gameActive = false;
                    Log.v("game", "stoped");
                    ((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.onGameResult(((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.userId);
                }
            } else if (jsonObject.has("message")) {
                AppUtils.showToast(((com.calvirix.app._ColorPrediction.Socket1EventListener) this.owner).socket.activity, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one JSON state message for the third color-prediction socket. It differs from the
     * one-minute handler in passing bot_user to loadPlayers() and calling resetGame() where that
     * one starts a round.
     */
    private void handleColorPrediction3Response() {
        String obj = String.valueOf(((Object[]) this.payload)[0]);
        Log.e("RES_Socket_Response", obj);
        try {
            ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.playerItems.clear();
            JSONObject jsonObject = new JSONObject(obj);
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            if (code.equalsIgnoreCase("200")) {
                ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.loadPlayers(jsonObject.getJSONArray("bot_user"));
                JSONArray jsonArray = jsonObject.getJSONArray("game_data");
                JSONArray jsonArray1 = jsonObject.getJSONArray("online_users");
                int my_ander_bet = jsonObject.optInt("my_ander_bet");
                int my_bahar_bet = jsonObject.optInt("my_bahar_bet");
                ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.lastWinningArray = jsonObject.getJSONArray("last_winning");
                ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.smallBetTv.setText("" + my_ander_bet);
                ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.zeroTv.setText("" + my_bahar_bet);
                jsonObject.getInt("online");
                ((TextView) ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.findViewById(2131297864)).setText("" + jsonArray1.length());
                ((TextView) ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.findViewById(2131297865)).setText("" + jsonArray1.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.gameId = object.getString("id");
                    ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.nameTv.setText("GAME ID " + ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.gameId);
                    ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.roundStatus = object.getString("status");
                    ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.winningNumber = object.getString("winning");
                    Log.d("winner_", ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.winningNumber);
                    object.getString("end_datetime");
                    object.getString("added_date");
                    new Random().nextInt(100);
                }
                ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.userId = ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.getSharedPreferences("Login_data", Context.MODE_PRIVATE).getString("user_id", "");
                JSONArray gameCards = jsonObject.getJSONArray("game_cards");
                for (int i2 = 0; i2 < gameCards.length(); i2++) {
                    String card = gameCards.getJSONObject(i2).getString("card");
                    ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.playerList.add(card);
                }
                AppUtils.log("GameActivity", "status : " + ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.roundStatus + " isGameBegning : " + ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.gameActive);
                // The same status and gameActive table as the one-minute handler applies, except
                // that a new round is started through resetGame().
                if (((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.roundStatus.equals("0") && !((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.gameActive) {
                    ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.setLoadingVisible(false);
                    ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.getClass();
                    ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.getClass();
                    ColorPrediction3_Socket.resetGame(((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket);
                } else if (((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.roundStatus.equals("0") && ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.gameActive) {
                    ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.updateRound();
                }
                if (((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.roundStatus.equals("1") && !((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.gameActive) {
                    ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.setLoadingVisible(true);
                }
                if (((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.roundStatus.equals("1") && ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.gameActive) {
                    ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.gameActive = false;
                    Log.v("game", "stoped");
                    ((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.onGameResult(((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.userId);
                }
            } else if (jsonObject.has("message")) {
                AppUtils.showToast(((com.calvirix.app._ColorPrediction.ColorPrediction3SocketListener) this.owner).socket.activity, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one JSON state message for the standard color-prediction socket. It follows the
     * one-minute handler, but also redraws last winnings when that feature is enabled.
     */
    private void handleColorPredictionResponse() {
        String obj = String.valueOf(((Object[]) this.payload)[0]);
        Log.e("RES_Socket_Response", obj);
        try {
            ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.playerItems.clear();
            JSONObject jsonObject = new JSONObject(obj);
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            if (code.equalsIgnoreCase("200")) {
                jsonObject.getJSONArray("bot_user");
                JSONArray jsonArray = jsonObject.getJSONArray("game_data");
                JSONArray jsonArray1 = jsonObject.getJSONArray("online_users");
                int my_ander_bet = jsonObject.optInt("my_ander_bet");
                int my_bahar_bet = jsonObject.optInt("my_bahar_bet");
                ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.lastWinningArray = jsonObject.getJSONArray("last_winning");
                // Last winnings are shown only when the list is not empty and lastWinningEnabled
                // is set; otherwise the array is only stored on the socket.
                if (((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.lastWinningArray.length() > 0 && ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.lastWinningEnabled) {
                    ColorPrediction_Socket.showLastWinnings(((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket, ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.lastWinningArray);
                }
                ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.smallBetTv.setText("" + my_ander_bet);
                ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.zeroTv.setText("" + my_bahar_bet);
                jsonObject.getInt("online");
                ((TextView) ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.findViewById(2131297864)).setText("" + jsonArray1.length());
                ((TextView) ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.findViewById(2131297865)).setText("" + jsonArray1.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.gameId = object.getString("id");
                    ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.nameTv.setText("GAME ID " + ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.gameId);
                    ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.roundStatus = object.getString("status");
                    ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.winningNumber = object.getString("winning");
                    Log.d("winner_", ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.winningNumber);
                    object.getString("end_datetime");
                    object.getString("added_date");
                }
                ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.userId = ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.getSharedPreferences("Login_data", Context.MODE_PRIVATE).getString("user_id", "");
                JSONArray gameCards = jsonObject.getJSONArray("game_cards");
                // Cards are appended to playerList; this method never clears it.
                for (int i2 = 0; i2 < gameCards.length(); i2++) {
                    String card = gameCards.getJSONObject(i2).getString("card");
                    ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.playerList.add(card);
                }
                AppUtils.log("GameActivity", "status : " + ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.roundStatus + " isGameBegning : " + ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.gameActive);
                // Status "0" starts or updates a round, and status "1" shows loading or, when a
                // game was active, clears gameActive and calls onGameResult() with the stored user
                // id.
                if (((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.roundStatus.equals("0") && !((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.gameActive) {
                    ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.setLoadingVisible(false);
                    ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.getClass();
                    ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.getClass();
                    ColorPrediction_Socket.startRound(((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket);
                } else if (((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.roundStatus.equals("0") && ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.gameActive) {
                    ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.updateRound();
                }
                if (((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.roundStatus.equals("1") && !((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.gameActive) {
                    ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.setLoadingVisible(true);
                }
                if (((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.roundStatus.equals("1") && ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.gameActive) {
                    ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.gameActive = false;
                    Log.v("game", "stoped");
                    ((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.onGameResult(((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.userId);
                }
            } else if (jsonObject.has("message")) {
                AppUtils.showToast(((com.calvirix.app._ColorPrediction.ColorPredictionSocketListener) this.owner).socket.activity, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
