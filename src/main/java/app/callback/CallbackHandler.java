/*
 * A single handler type whose integer kind, fixed by the constructor, decides which of many
 * unrelated roles an instance plays. The roles cover operation state with a future, a bitmap pool
 * strategy, a drawable encoder, Room dependency queries, JSON reply handling for history lists and
 * bet screens, Reed-Solomon encoding, emoji editing support, card padding, string lookup and a
 * Play services availability cache. Each role keeps its collaborators in the two Object fields
 * target and delegate. Every method casts those fields to the types its role expects, so a method
 * only works on an instance built by the matching constructor; on any other instance the casts
 * throw ClassCastException.
 */
package app.callback;

import async.ReadyRunnable;

import transfer.TaskCallback;
import transfer.TransferCallback;

import androidx.room.util.DBUtil;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.HostedManager;
import androidx.fragment.app.ManagedFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.lifecycle.LiveData;
import androidx.work.Operation;
import com.google.common.util.concurrent.ListenableFuture;

import adapters.MenuAdapter;


import bitmappool.PoolItem;

import com.calvirix.app.Interface.Callback;
import com.calvirix.app._AnimalRoulate.AnimalRouletteBet;
import com.calvirix.app._AnimalRoulate.AnimalRoulette_Socket;
import com.calvirix.app._ColorPrediction.BetTagClickListener;
import com.calvirix.app._ColorPrediction.GameTileClickListener;



import androidx.work.impl.utils.futures.SettableFuture;


import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import executor.DeferredTask;
import executor.ExecutorProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import purchase.PurchaseItem;

import redeem.RedeemEntry;

import app.dialogs.DialogScreen;
import app.redeem.DialogController;
import app.dialogs.OptionsHolder;



import app.game.timer.AppUtils;



/**
 * The interfaces are all implemented at once, but only those matching the constructor used are
 * usable, because each method casts target and delegate to the types of its own role.
 */
public final class CallbackHandler implements Operation, bitmappool.BitmapPoolSource, ResourceEncoder, TaskCallback, Callback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Role selector, set once in every constructor. toString, Responce and resolveStringResource
     * branch on it; other methods rely on the caller having built the instance for their role.
     */
    public final int kind;
    /**
     * First collaborator. Its runtime type depends on the role, for example a Galois field, a Room
     * database, a pair of Rects, a listener list, a text view, an accumulating list, a bitmap pool
     * or live data.
     */
    public Object target;
    /**
     * Second collaborator. It is the object most methods forward to, such as an encoder, a future,
     * a screen, a socket or an emoji helper, depending on kind.
     */
    public Object delegate;

    /**
     * Reed-Solomon role, kind 19: target holds the field and delegate caches generator polynomials
     * indexed by degree.
     */
    public CallbackHandler(reedsolomon.GaloisField field) {
        kind = 19;
        target = field;
        // Seeding index 0 with the constant polynomial 1 lets encodeReedSolomon build degree d by
        // multiplying the cached degree d-1 entry by one linear factor.
        delegate = new ArrayList();
        ((List) delegate).add(new reedsolomon.GaloisPolynomial(field, new int[]{1}));
    }

    /**
     * Generic form: the caller picks kind and passes both collaborators already of the types that
     * kind's methods will cast them to.
     */
    public CallbackHandler(int kind, Object target, Object delegate) {
        this.kind = kind;
        this.target = target;
        this.delegate = delegate;
    }

    /**
     * Same three assignments as the constructor above with the parameters reversed. The fields are
     * independent, so assignment order does not matter.
     */
    public CallbackHandler(Object delegate, Object target, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.target = target;
    }

    /**
     * Room role, kind 0, used by findDependentWorkIds and hasNoUnfinishedPrerequisites. The
     * insertion adapter in delegate receives both this handler and the same database.
     */
    public CallbackHandler(RoomDatabase db) {
        this.kind = 0;
        this.target = db;
        this.delegate = new WorkTableInsertionAdapter(this, db, 0);
    }

    /**
     * Kind 2: setCardPadding fills the two Rects, index 0 with the requested padding and index 1
     * with that padding plus the card's content padding.
     */
    public CallbackHandler(CardView cardView) {
        this.kind = 2;
        this.target = new Rect[]{new Rect(), new Rect()};
        this.delegate = cardView;
    }

    /**
     * Kind 3: the listener list starts empty. CopyOnWriteArrayList means the setFocusTrapped
     * iterators see a snapshot even if listeners are added concurrently.
     */
    public CallbackHandler(HostedManager manager) {
        kind = 3;
        target = new CopyOnWriteArrayList();
        this.delegate = manager;
    }

    /**
     * Kind 1: the emoji helper wraps the same EditText kept in target. applyEditTextAttributes
     * reads the view's context from target and configures the helper in delegate.
     */
    public CallbackHandler(EditText editText) {
        this.kind = 1;
        this.target = editText;
        this.delegate = new EmojiEditTextHelper(editText);
    }

    /**
     * Kind 11: target stays null and delegate is a latch with count 1.
     */
    public CallbackHandler(DeferredTask deferredTask) {
        this.kind = 11;
        delegate = new CountDownLatch(1);
        // The latch is assigned before the task is submitted, so it is already set whenever the
        // runnable, which receives this handler, runs. The constructor returns without waiting for
        // the task.
        ExecutorProvider.getExecutor().execute(new FutureTask(new ReadyRunnable(0, this, deferredTask)));
    }

    /**
     * Kind 16: the SparseIntArray caches availability results keyed by minimum APK version for
     * resolveErrorCode, and delegate is the shared availability instance.
     */
    public CallbackHandler() {
        this.kind = 16;
        this.target = new SparseIntArray();
        this.delegate = GoogleApiAvailability.getInstance();
    }

    /**
     * Kind 15: only delegate matters to resolveStringResource, where it serves as a prefix. For
     * example, prefix "a." and key "b" yield "a.b".
     */
    public CallbackHandler(String str) {
        this.kind = 15;
        this.target = "LibraryVersion";
        // Both null and empty input are stored as null, so resolveStringResource then returns keys
        // unchanged instead of concatenating an empty prefix.
        this.delegate = (str == null || str.length() <= 0) ? null : str;
    }

    /**
     * Kind 14: afterwards exactly one of target and delegate is non-null. getInterfaceDescriptor
     * can itself throw RemoteException.
     */
    public CallbackHandler(IBinder binder) throws RemoteException {
        kind = 14;
        String interfaceDescriptor = binder.getInterfaceDescriptor();
        // Objects.equals tolerates a null descriptor. A null descriptor matches neither constant
        // and ends in the RemoteException below.
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            target = new Messenger(binder);
            delegate = null;
        } else {
            // Any descriptor other than the two accepted ones is logged and rejected, so no
            // half-built handler is returned.
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w("MessengerIpcClient",
                        "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
                throw new RemoteException();
            }
            delegate = new messaging.MessengerCompat(binder);
            target = null;
        }
    }

    /**
     * The kind decides which methods the instance supports. Kind 7 sets up a bitmap pool and its
     * lookup. 12 leaves both fields null. 13 starts with an empty string and an empty list. Every
     * other kind creates a state holder and a future and immediately marks the state in progress.
     */
    public CallbackHandler(int kind) {
        this.kind = kind;
        if (kind != 7) {
            if (kind != 12) {
                if (kind != 13) {
                    target = new MutableLiveData();
                    delegate = SettableFuture.create();
                    // Must come after both assignments, because markState casts target to live
                    // data and delegate to the future. IN_PROGRESS leaves the future pending.
                    markState(Operation.IN_PROGRESS);
                    return;
                }
                target = "";
                delegate = new ArrayList();
                return;
            }
            return;
        }
        // Kind 7: the pool supplies reusable lookup keys, and ResponseHandler(7) stores bitmaps
        // under those keys for get, put and removeLast.
        target = new bitmappool.BitmapPool(0);
        delegate = new ResponseHandler(7);
    }

    /**
     * With no ArrayPool in delegate, a fresh array of exactly size bytes is allocated. Otherwise
     * the request goes to the pool, which may hand back a reused array.
     */
    public final byte[] obtainByteArray(int size) {
        Object obj = this.delegate;
        return obj == null ? new byte[size] : (byte[]) ((ArrayPool) obj).get(size, byte[].class);
    }

    /**
     * Meaningful only for instances from the int constructor with a kind other than 7, 12 or 13,
     * where target is the live data that markState posts to.
     */
    @Override
    public final LiveData<Operation.State> getState() {
        return (LiveData) this.target;
    }

    /**
     * This future is settled only by markState on SUCCESS or FAILURE. While only IN_PROGRESS has
     * been posted, listeners keep waiting.
     */
    @Override
    public final ListenableFuture<Operation.State.SUCCESS> getResult() {
        return (ListenableFuture) this.delegate;
    }

    /**
     * The state is posted to target first, then settles the future in delegate according to the
     * state's subtype: SUCCESS sets its value, FAILURE sets its exception. Any other state leaves
     * the future unsettled.
     */
    public final void markState(Operation.State state) {
        ((MutableLiveData) this.target).postValue(state);

        // postValue hands the state to the main thread later, so a listener on the future can run
        // before live data observers see this same state.
        if (state instanceof Operation.State.SUCCESS) {
            ((SettableFuture) this.delegate).set((Operation.State.SUCCESS) state);
        } else if (state instanceof Operation.State.FAILURE) {
            // The failure's throwable becomes the future's exception, so get() on the result
            // throws an ExecutionException wrapping it.
            Operation.State.FAILURE failed = (Operation.State.FAILURE) state;
            ((SettableFuture) this.delegate).setException(failed.getThrowable());
        }
    }

    /**
     * Builds a lookup key from the requested width, height and config, reusing a spare key object
     * when one is queued. It then returns what pollLast yields for that key.
     */
    @Override
    public final Bitmap get(int width, int height, Bitmap.Config config) {
        bitmappool.BitmapPool bitmapPool = (bitmappool.BitmapPool) this.target;
        // Queue.poll returns null on an empty queue, and in that case the pool creates a new key
        // object instead.
        PoolItem poolItem = (PoolItem) ((Queue) bitmapPool.keyQueue).poll();

        bitmappool.BitmapKey bitmapKey = (bitmappool.BitmapKey) (poolItem == null ? bitmapPool.create() : poolItem);

        // All three fields are overwritten, so a recycled key carries nothing over from its
        // earlier use.
        bitmapKey.width = width;
        bitmapKey.height = height;
        bitmapKey.config = config;

        return (Bitmap) ((ResponseHandler) this.delegate).pollLast(bitmapKey);
    }

    /**
     * Mirror of get: the key is built from the bitmap's own width, height and config, the same
     * three values get uses, and the bitmap is filed under it.
     */
    @Override
    public final void put(Bitmap bitmap) {
        bitmappool.BitmapPool bitmapPool = (bitmappool.BitmapPool) this.target;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        // Same recycling as in get: reuse a queued key if present, otherwise create one. Either
        // way all three fields are overwritten below.
        PoolItem poolItem = (PoolItem) ((Queue) bitmapPool.keyQueue).poll();

        bitmappool.BitmapKey bitmapKey;
        if (poolItem == null) {
            bitmapKey = (bitmappool.BitmapKey) bitmapPool.create();
        } else {
            bitmapKey = (bitmappool.BitmapKey) poolItem;
        }

        bitmapKey.width = width;
        bitmapKey.height = height;
        bitmapKey.config = config;

        ((ResponseHandler) this.delegate).addToList(bitmapKey, bitmap);
    }

    /**
     * Example: 100, 50 and ARGB_8888 give "[100x50], ARGB_8888". A null config appends the text
     * "null".
     */
    public static String formatSize(int width, int height, Bitmap.Config config) {
        StringBuilder stringBuilder = new StringBuilder("[" + width + "x" + height + "], ");
        stringBuilder.append(config);
        return stringBuilder.toString();
    }

    /**
     * Requests and stored bitmaps are described through the same formatSize, so their log lines
     * line up.
     */
    @Override
    public final String describeSize(int width, int height, Bitmap.Config config) {
        return formatSize(width, height, config);
    }

    /**
     * Describes an existing bitmap by its actual dimensions and config, in the same format used
     * for requests.
     */
    @Override
    public final String describeBitmap(Bitmap bitmap) {
        return formatSize(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    /**
     * Size accounting uses Glide's byte size for the bitmap, not width times height alone.
     */
    @Override
    public final int getSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }

    /**
     * Unwraps a drawable resource to its Bitmap and rewraps it as a BitmapResource backed by the
     * BitmapPool in target. The wrapped bitmap encoder in delegate then writes it, and its success
     * flag is returned. A drawable that is not a BitmapDrawable fails the cast.
     */
    @Override
    public final boolean encode(Object object, File file, Options options) {
        Resource drawableResource = (Resource) object;
        return ((ResourceEncoder) this.delegate).encode(new BitmapResource(((BitmapDrawable) drawableResource.get()).getBitmap(), (BitmapPool) this.target), file, options);
    }

    /**
     * The strategy is whatever the wrapped bitmap encoder reports, so drawables are cached the
     * same way as bitmaps.
     */
    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        return ((ResourceEncoder) this.delegate).getEncodeStrategy(options);
    }

    /**
     * Reloads the data, then stops the refresh indicator as soon as loadHistory returns.
     */
    @Override
    public final void onRefresh() {
        ((DialogScreen) this.delegate).loadHistory();
        ((SwipeRefreshLayout) this.target).setRefreshing(false);
    }

    /**
     * Only code, error and data reach the transfer callback. The first argument to complete is the
     * literal true, and key and values are not read.
     */
    @Override
    public final void onResult(String key, int code, Throwable error, byte[] data, Map values) {
        ((TransferCallback) this.delegate).complete(true, code, error, data);
    }

    /**
     * Propagates the H variant to the parent fragment's manager, always passing true rather than
     * recursive. With no parent, that step is skipped.
     */
    public final void setFocusTrappedH(boolean recursive) {
        ManagedFragment fragment = ((HostedManager) this.delegate).parent;
        if (fragment != null) {
            fragment.getManager().dispatcher.setFocusTrappedH(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.target).iterator();
        if (iterator.hasNext()) {
            iterator.next();
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same shape as setFocusTrappedH, propagating the B variant to the parent's dispatcher.
     */
    public final void setFocusTrappedB(boolean recursive) {
        Context context = ((HostedManager) this.delegate).host.context;
        ManagedFragment fragment = ((HostedManager) this.delegate).parent;
        if (fragment != null) {
            fragment.getManager().dispatcher.setFocusTrappedB(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.target).iterator();
        if (iterator.hasNext()) {
            iterator.next();
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same shape as setFocusTrappedH, propagating the C variant to the parent's dispatcher.
     */
    public final void setFocusTrappedC(boolean recursive) {
        ManagedFragment fragment = ((HostedManager) this.delegate).parent;
        if (fragment != null) {
            fragment.getManager().dispatcher.setFocusTrappedC(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.target).iterator();
        if (iterator.hasNext()) {
            iterator.next();
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same shape as setFocusTrappedH, propagating the G variant to the parent's dispatcher.
     */
    public final void setFocusTrappedG(boolean recursive) {
        Context context = ((HostedManager) this.delegate).host.context;
        ManagedFragment fragment = ((HostedManager) this.delegate).parent;
        if (fragment != null) {
            fragment.getManager().dispatcher.setFocusTrappedG(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.target).iterator();
        if (iterator.hasNext()) {
            iterator.next();
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    public final void setFocusTrappedI(boolean recursive) {
        ManagedFragment fragment = ((HostedManager) this.delegate).parent;
        if (fragment != null) {
            fragment.getManager().dispatcher.setFocusTrappedI(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.target).iterator();
        if (iterator.hasNext()) {
            iterator.next();
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same shape as setFocusTrappedH, propagating the K variant to the parent's dispatcher.
     */
    public final void setFocusTrappedK(boolean recursive) {
        ManagedFragment fragment = ((HostedManager) this.delegate).parent;
        if (fragment != null) {
            fragment.getManager().dispatcher.setFocusTrappedK(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.target).iterator();
        if (iterator.hasNext()) {
            iterator.next();
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same shape as setFocusTrappedH, propagating the L variant to the parent's dispatcher.
     */
    public final void setFocusTrappedL(boolean recursive) {
        ManagedFragment fragment = ((HostedManager) this.delegate).parent;
        if (fragment != null) {
            fragment.getManager().dispatcher.setFocusTrappedL(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.target).iterator();
        if (iterator.hasNext()) {
            iterator.next();
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same shape as setFocusTrappedH, propagating the E variant to the parent's dispatcher.
     */
    public final void setFocusTrappedE(boolean recursive) {
        ManagedFragment fragment = ((HostedManager) this.delegate).parent;
        if (fragment != null) {
            fragment.getManager().dispatcher.setFocusTrappedE(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.target).iterator();
        if (iterator.hasNext()) {
            iterator.next();
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same shape as setFocusTrappedH, propagating the A variant to the parent's dispatcher.
     */
    public final void setFocusTrappedA(boolean recursive) {
        ManagedFragment fragment = ((HostedManager) this.delegate).parent;
        if (fragment != null) {
            fragment.getManager().dispatcher.setFocusTrappedA(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.target).iterator();
        if (iterator.hasNext()) {
            iterator.next();
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same shape as setFocusTrappedH, propagating the F variant to the parent's dispatcher.
     */
    public final void setFocusTrappedF(boolean recursive) {
        ManagedFragment fragment = ((HostedManager) this.delegate).parent;
        if (fragment != null) {
            fragment.getManager().dispatcher.setFocusTrappedF(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.target).iterator();
        if (iterator.hasNext()) {
            iterator.next();
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same shape as setFocusTrappedH, propagating the D variant to the parent's dispatcher.
     */
    public final void setFocusTrappedD(boolean recursive) {
        ManagedFragment fragment = ((HostedManager) this.delegate).parent;
        if (fragment != null) {
            fragment.getManager().dispatcher.setFocusTrappedD(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.target).iterator();
        if (iterator.hasNext()) {
            iterator.next();
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same shape as setFocusTrappedH, propagating the J variant to the parent's dispatcher.
     */
    public final void setFocusTrappedJ(boolean recursive) {
        ManagedFragment fragment = ((HostedManager) this.delegate).parent;
        if (fragment != null) {
            fragment.getManager().dispatcher.setFocusTrappedJ(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.target).iterator();
        if (iterator.hasNext()) {
            iterator.next();
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same shape as setFocusTrappedH, propagating the N variant to the parent's dispatcher.
     */
    public final void setFocusTrappedN(boolean recursive) {
        ManagedFragment fragment = ((HostedManager) this.delegate).parent;
        if (fragment != null) {
            fragment.getManager().dispatcher.setFocusTrappedN(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.target).iterator();
        if (iterator.hasNext()) {
            iterator.next();
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Same shape as setFocusTrappedH, propagating the M variant to the parent's dispatcher.
     */
    public final void setFocusTrappedM(boolean recursive) {
        ManagedFragment fragment = ((HostedManager) this.delegate).parent;
        if (fragment != null) {
            fragment.getManager().dispatcher.setFocusTrappedM(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.target).iterator();
        if (iterator.hasNext()) {
            iterator.next();
            if (recursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Eviction is delegated to the stored bitmap map; which bitmap comes out is decided by its
     * evictOldest.
     */
    @Override
    public final Bitmap removeLast() {
        return (Bitmap) ((ResponseHandler) this.delegate).evictOldest();
    }

    /**
     * Returns the ids of work specs that list prerequisiteId as a prerequisite, one entry per
     * dependency row in cursor order. Duplicate rows give duplicate ids.
     */
    public final ArrayList findDependentWorkIds(String prerequisiteId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);

        // A null id binds SQL NULL. Comparing with = never matches NULL, so the result is then an
        // empty list.
        if (prerequisiteId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, prerequisiteId);
        }

        ((RoomDatabase) this.target).assertNotSuspendingTransaction();

        // Room's assertNotSuspendingTransaction, called just before, throws if this thread is
        // inside a suspending transaction. The cursor and pooled statement are released in
        // finally, so a read failure still returns the statement to Room's pool.
        Cursor cursor = DBUtil.query((RoomDatabase) this.target, statement, false, null);
        ArrayList arrayList;

        try {
            // Presized to the row count so the loop does not grow the list.
            arrayList = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                // A NULL column becomes a null entry rather than being skipped, so the list size
                // always equals the row count.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return arrayList;
    }

    /**
     * Only kind 7 has a custom description, made from the stored bitmap map. Every other kind uses
     * the default Object form.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 7:
                return "AttributeStrategy:\n  " + ((ResponseHandler) this.delegate);
            default:
                return super.toString();
        }
    }

    /**
     * True when no prerequisite of workSpecId points at a work spec whose state differs from 2. A
     * spec with no dependency rows also gives true. For example, prerequisites in states 2 and 2
     * count 0, giving true; states 2 and 1 count 1, giving false.
     */
    public final boolean hasNoUnfinishedPrerequisites(String workSpecId) {
        // A prerequisite id with no matching workspec row is outside the IN subquery, so it does
        // not block.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", 1);

        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }

        ((RoomDatabase) this.target).assertNotSuspendingTransaction();

        Cursor cursor = DBUtil.query((RoomDatabase) this.target, statement, false, null);

        boolean result;

        try {
            // COUNT(*) returns one row even when nothing matches, so the false branch only covers
            // an empty cursor.
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            } else {
                result = false;
            }
        } finally {
            cursor.close();
            statement.release();
        }

        return result;
    }

    /**
     * Routes a reply by kind: 20 redeem list, 22 purchase history, 23 roulette bet confirmation,
     * 24 number bet status, 25 tile bet status. type and bundle are not read.
     */
    @Override
    public final void Responce(String response, String type, Bundle bundle) {
        switch (kind) {
            case 20:
                parseMemberList(response);
                break;
            // Purchase history: parsed items accumulate in the list in target, which this code
            // never clears, so repeated replies append.
            case 22:
                try {
                    JSONObject json = new JSONObject(response);
                    // getString throws JSONException when code or message is missing. That skips
                    // the whole list, but the empty check and adapter setup below still run.
                    String code = json.getString("code");
                    json.getString("message");

                    // Android's org.json getString turns a numeric 200 into "200", so numeric and
                    // string codes both match.
                    if (code.equalsIgnoreCase("200")) {
                        JSONArray list = json.getJSONArray("AllPurchase");

                        for (int i = 0; i < list.length(); i++) {
                            JSONObject obj = list.getJSONObject(i);
                            PurchaseItem item = new PurchaseItem();

                            obj.optString("id");

                            // Missing fields fall back to "-" for coin, "admin" for price, and the
                            // empty string for updated_date.
                            item.coin = obj.optString("coin", "-");
                            item.price = obj.optString("price", "admin");
                            item.date = obj.optString("updated_date");

                            obj.optString("updated_date");

                            item.viewType = 1;
                            ((ArrayList) target).add(item);
                        }
                    }
                } catch (JSONException e) {
                    // A parse error midway keeps the items already added. Only the rest of the
                    // array is lost.
                    e.printStackTrace();
                }

                // A non-200 code, a parse failure or an empty array all lead here with nothing
                // new. If the list has no items at all, the empty state is shown, yet the adapter
                // is still rebuilt.
                if (((ArrayList) target).size() <= 0) {
                    ((DialogScreen) delegate).showEmpty(true);
                }

                ((DialogScreen) delegate).entries = new MenuAdapter((Context) ((DialogScreen) delegate).owner, (ArrayList) target, 1);
                // The new adapter is stored on the screen and then attached, and hideProgress runs
                // in every outcome of this branch.
                RecyclerView rv2 = (RecyclerView) ((DialogScreen) delegate).payload;
                rv2.setAdapter((MenuAdapter) ((DialogScreen) delegate).entries);
                ((DialogScreen) delegate).hideProgress(true);
                break;
            // Bet placement reply. A null response does nothing at all, including no failure
            // callback.
            case 23:
                if (response != null) {
                    try {
                        JSONObject json = new JSONObject(response);
                        String code = json.getString("code");
                        json.getString("message");

                        // A non-200 code reports the failure to the socket and changes no wallet,
                        // bet list or totals.
                        if (!code.equalsIgnoreCase("200")) {
                            ((AnimalRoulette_Socket) delegate).onBetFailed();
                            json.has("message");

                        } else {
                            // setState(2) is applied only while betStarted is false, so later
                            // accepted bets do not repeat it.
                            if (!((AnimalRoulette_Socket) delegate).betStarted) {
                                ((AnimalRoulette_Socket) delegate).setState(2);
                            }

                            ((AnimalRoulette_Socket) delegate).betId = json.getString("bet_id");
                            ((AnimalRoulette_Socket) delegate).wallet = json.getString("wallet");

                            ((AnimalRoulette_Socket) delegate).walletText.setText(((AnimalRoulette_Socket) delegate).wallet);
                            ((AnimalRoulette_Socket) delegate).placedBets.add(((AnimalRoulette_Socket) delegate).selectedBet);

                            // By this point bet_id and wallet have been read; a missing one would
                            // have thrown before the wallet text and bet list changed.
                            AppUtils.showToast(((AnimalRoulette_Socket) delegate).context, "Bet has been added successfully!");

                            // The bet's animal is matched case-insensitively against the first
                            // eight names, in order. The first match adds betAmount to that slot's
                            // running total and copies the total onto the bet. For example,
                            // totalBet2 30, betAmount 10 and animal equal to animalNames[2] give
                            // totalBet2 40 and bet.total 40. With no match, no total changes.
                            AnimalRouletteBet bet = (AnimalRouletteBet) target;

                            if (bet.animal.equalsIgnoreCase(((AnimalRoulette_Socket) delegate).animalNames[0])) {
                                ((AnimalRoulette_Socket) delegate).totalBet0 += ((AnimalRoulette_Socket) delegate).betAmount;
                                ((AnimalRouletteBet) target).total = ((AnimalRoulette_Socket) delegate).totalBet0;

                            } else if (((AnimalRouletteBet) target).animal.equalsIgnoreCase(((AnimalRoulette_Socket) delegate).animalNames[1])) {
                                ((AnimalRoulette_Socket) delegate).totalBet1 += ((AnimalRoulette_Socket) delegate).betAmount;
                                ((AnimalRouletteBet) target).total = ((AnimalRoulette_Socket) delegate).totalBet1;

                            } else if (((AnimalRouletteBet) target).animal.equalsIgnoreCase(((AnimalRoulette_Socket) delegate).animalNames[2])) {
                                ((AnimalRoulette_Socket) delegate).totalBet2 += ((AnimalRoulette_Socket) delegate).betAmount;
                                ((AnimalRouletteBet) target).total = ((AnimalRoulette_Socket) delegate).totalBet2;

                            } else if (((AnimalRouletteBet) target).animal.equalsIgnoreCase(((AnimalRoulette_Socket) delegate).animalNames[3])) {
                                ((AnimalRoulette_Socket) delegate).totalBet3 += ((AnimalRoulette_Socket) delegate).betAmount;
                                ((AnimalRouletteBet) target).total = ((AnimalRoulette_Socket) delegate).totalBet3;

                            } else if (((AnimalRouletteBet) target).animal.equalsIgnoreCase(((AnimalRoulette_Socket) delegate).animalNames[4])) {
                                ((AnimalRoulette_Socket) delegate).totalBet4 += ((AnimalRoulette_Socket) delegate).betAmount;
                                ((AnimalRouletteBet) target).total = ((AnimalRoulette_Socket) delegate).totalBet4;

                            } else if (((AnimalRouletteBet) target).animal.equalsIgnoreCase(((AnimalRoulette_Socket) delegate).animalNames[5])) {
                                ((AnimalRoulette_Socket) delegate).totalBet5 += ((AnimalRoulette_Socket) delegate).betAmount;
                                ((AnimalRouletteBet) target).total = ((AnimalRoulette_Socket) delegate).totalBet5;

                            } else if (((AnimalRouletteBet) target).animal.equalsIgnoreCase(((AnimalRoulette_Socket) delegate).animalNames[6])) {
                                ((AnimalRoulette_Socket) delegate).totalBet6 += ((AnimalRoulette_Socket) delegate).betAmount;
                                ((AnimalRouletteBet) target).total = ((AnimalRoulette_Socket) delegate).totalBet6;

                            } else if (((AnimalRouletteBet) target).animal.equalsIgnoreCase(((AnimalRoulette_Socket) delegate).animalNames[7])) {
                                ((AnimalRoulette_Socket) delegate).totalBet7 += ((AnimalRoulette_Socket) delegate).betAmount;
                                ((AnimalRouletteBet) target).total = ((AnimalRoulette_Socket) delegate).totalBet7;
                            }

                            ((AnimalRoulette_Socket) delegate).betAdapter.refresh();
                        }
                        // A successful parse leaves the switch here. A JSONException, such as a
                        // missing bet_id, instead calls onBetFailed, even if setState already ran.
                        break;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((AnimalRoulette_Socket) delegate).onBetFailed();
                    }
                }
                break;
            // Bet status for numbers 0 to 9, handled by parseBetStatus.
            case 24:
                parseBetStatus(response);
                break;
            // Tile bet status for numbers 10 to 12. A null response skips everything, including
            // dismissing the progress dialog.
            case 25:
                if (response != null) {
                    try {
                        AppUtils.log("andar_bahar", response);
                        JSONObject json = new JSONObject(response);
                        String code = json.getString("code");
                        String message = json.getString("message");

                        // The dialog is dismissed before the three my_bet_ fields are read. A
                        // missing field throws, and the catch dismisses again.
                        if (code.equalsIgnoreCase("200")) {
                            ((GameTileClickListener) delegate).socket.progressDialog.dismiss();
                            ((GameTileClickListener) delegate).socket.myBet10 = json.getString("my_bet_10");
                            ((GameTileClickListener) delegate).socket.myBet11 = json.getString("my_bet_11");
                            ((GameTileClickListener) delegate).socket.myBet12 = json.getString("my_bet_12");

                            Log.d("RES_str_10", "" + ((GameTileClickListener) delegate).socket.myBet10);
                            Log.d("RES_str_11", "" + ((GameTileClickListener) delegate).socket.myBet11);
                            Log.d("RES_str_12", "" + ((GameTileClickListener) delegate).socket.myBet12);

                            // For 10, the text is updated only when the amount is nonzero. For 11
                            // and 12, the text is set even for "0", and only the layout's
                            // visibility depends on it. Example: selected "11" with my_bet_11 "0"
                            // shows 0 and leaves the layout unchanged.
                            if (((GameTileClickListener) delegate).socket.selectedNumber.equalsIgnoreCase("10") && !((GameTileClickListener) delegate).socket.myBet10.equals("0")) {
                                ((GameTileClickListener) delegate).layout.setVisibility(View.VISIBLE);
                                ((TextView) target).setText(((GameTileClickListener) delegate).socket.myBet10);
                            }

                            // The branches are separate ifs, but selectedNumber can equal at most
                            // one of "10", "11" and "12", so at most one applies.
                            if (((GameTileClickListener) delegate).socket.selectedNumber.equalsIgnoreCase("11")) {
                                if (!((GameTileClickListener) delegate).socket.myBet11.equals("0")) {
                                    ((GameTileClickListener) delegate).layout.setVisibility(View.VISIBLE);
                                }

                                ((TextView) target).setText(((GameTileClickListener) delegate).socket.myBet11);
                            }

                            if (((GameTileClickListener) delegate).socket.selectedNumber.equalsIgnoreCase("12")) {
                                if (!((GameTileClickListener) delegate).socket.myBet12.equals("0")) {
                                    ((GameTileClickListener) delegate).layout.setVisibility(View.VISIBLE);
                                }

                                ((TextView) target).setText(((GameTileClickListener) delegate).socket.myBet12);
                            }

                        } else {
                            ((GameTileClickListener) delegate).socket.progressDialog.dismiss();
                            // On a non-200 code, the server's message is shown as a toast after
                            // the dialog closes.
                            if (json.has("message")) {
                                AppUtils.showToast(((GameTileClickListener) delegate).socket.context, message);
                            }
                        }
                    } catch (JSONException e) {
                        ((GameTileClickListener) delegate).socket.progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }
                break;
            // Posts the string held in target, not the response, so for these kinds the reply body
            // only triggers the update.
            default:
                ((MutableLiveData) ((OptionsHolder) delegate).resultData).postValue((String) target);
                break;
        }
    }

    /**
     * On a 200 reply, appends one entry per element of List and then reverses the whole list,
     * including entries from earlier calls. Example: elements A, B, C display as C, B, A.
     */
    private void parseMemberList(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("code");
            json.getString("message");
            // Any other code adds nothing, but the empty check, adapter and progress handling
            // below still run.
            if (code.equalsIgnoreCase("200")) {
                JSONArray list = json.getJSONArray("List");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject obj = list.getJSONObject(i);
                    RedeemEntry redeemEntry = new RedeemEntry();
                    // id, user_name and user_mobile must be present, since getString throws
                    // JSONException without them, although only coin, mobile, status and
                    // updated_date are stored.
                    obj.getString("id");
                    redeemEntry.coin = obj.getString("coin");
                    redeemEntry.mobile = obj.getString("mobile");
                    obj.getString("user_name");
                    obj.getString("user_mobile");
                    redeemEntry.status = obj.getString("status");
                    redeemEntry.updatedDate = obj.getString("updated_date");
                    ((ArrayList) this.target).add(redeemEntry);
                }

                // Reversal runs only after the whole array parsed. A failure midway leaves the
                // entries added so far in reply order.
                Collections.reverse((ArrayList) this.target);
            }
        } catch (JSONException e) {
            // A malformed reply, or one missing a field, still reaches the UI updates below with
            // whatever was collected.
            e.printStackTrace();
        }

        // An empty list makes the view held in titleView visible. Nothing here hides it again when
        // entries exist.
        if (((ArrayList) this.target).size() <= 0) {
            ((TextView) ((DialogController) this.delegate).titleView).setVisibility(View.VISIBLE);
        }

        // A new adapter replaces the old one on each reply, and the progress bar is set to GONE in
        // every outcome.
        MenuAdapter adapter = new MenuAdapter((Context) ((DialogController) this.delegate).context, (ArrayList) this.target, 2);
        ((RecyclerView) ((DialogController) this.delegate).listView).setAdapter(adapter);
        ((ProgressBar) ((DialogController) this.delegate).progressBar).setVisibility(View.GONE);
    }


    /**
     * Number-bet counterpart of case 25 for digits 0 to 9. A null response does nothing, not even
     * dismissing the dialog.
     */
    private void parseBetStatus(String response) {
        if (response != null) {
            try {
                AppUtils.log("andar_bahar", response);
                Log.d("getStatus_type_", response);
                JSONObject json = new JSONObject(response);
                String code = json.getString("code");
                String message = json.getString("message");
                // All ten my_bet_ fields are read before any view changes. A missing key throws
                // partway, leaving earlier fields updated and the displayed amount untouched.
                if (code.equalsIgnoreCase("200")) {
                    ((BetTagClickListener) this.delegate).socket.progressDialog.dismiss();
                    ((BetTagClickListener) this.delegate).socket.myBet0 = json.getString("my_bet_0");
                    ((BetTagClickListener) this.delegate).socket.myBet1 = json.getString("my_bet_1");
                    ((BetTagClickListener) this.delegate).socket.myBet2 = json.getString("my_bet_2");
                    ((BetTagClickListener) this.delegate).socket.myBet3 = json.getString("my_bet_3");
                    ((BetTagClickListener) this.delegate).socket.myBet4 = json.getString("my_bet_4");
                    ((BetTagClickListener) this.delegate).socket.myBet5 = json.getString("my_bet_5");
                    ((BetTagClickListener) this.delegate).socket.myBet6 = json.getString("my_bet_6");
                    ((BetTagClickListener) this.delegate).socket.myBet7 = json.getString("my_bet_7");
                    ((BetTagClickListener) this.delegate).socket.myBet8 = json.getString("my_bet_8");
                    ((BetTagClickListener) this.delegate).socket.myBet9 = json.getString("my_bet_9");

                    Log.d("str_0_", "" + ((BetTagClickListener) this.delegate).socket.myBet0);
                    Log.d("str_1_", "" + ((BetTagClickListener) this.delegate).socket.myBet1);

                    // Every matching branch sets the text. container is only ever made visible
                    // here, never hidden. Example: selected "3" with my_bet_3 "50" shows 50 and
                    // makes container visible; with "0" it shows 0 and leaves container as is.
                    if (((BetTagClickListener) this.delegate).socket.selectedNumber.equalsIgnoreCase("0")) {
                        if (!((BetTagClickListener) this.delegate).socket.myBet0.equals("0")) {
                            ((BetTagClickListener) this.delegate).container.setVisibility(View.VISIBLE);
                        }
                        ((TextView) this.target).setText(((BetTagClickListener) this.delegate).socket.myBet0);
                    }
                    if (((BetTagClickListener) this.delegate).socket.selectedNumber.equalsIgnoreCase("1")) {
                        if (!((BetTagClickListener) this.delegate).socket.myBet1.equals("0")) {
                            ((BetTagClickListener) this.delegate).container.setVisibility(View.VISIBLE);
                        }
                        ((TextView) this.target).setText(((BetTagClickListener) this.delegate).socket.myBet1);
                    }
                    if (((BetTagClickListener) this.delegate).socket.selectedNumber.equalsIgnoreCase("2")) {
                        if (!((BetTagClickListener) this.delegate).socket.myBet2.equals("0")) {
                            ((BetTagClickListener) this.delegate).container.setVisibility(View.VISIBLE);
                        }
                        ((TextView) this.target).setText(((BetTagClickListener) this.delegate).socket.myBet2);
                    }
                    if (((BetTagClickListener) this.delegate).socket.selectedNumber.equalsIgnoreCase("3")) {
                        if (!((BetTagClickListener) this.delegate).socket.myBet3.equals("0")) {
                            ((BetTagClickListener) this.delegate).container.setVisibility(View.VISIBLE);
                        }
                        ((TextView) this.target).setText(((BetTagClickListener) this.delegate).socket.myBet3);
                    }
                    if (((BetTagClickListener) this.delegate).socket.selectedNumber.equalsIgnoreCase("4")) {
                        if (!((BetTagClickListener) this.delegate).socket.myBet4.equals("0")) {
                            ((BetTagClickListener) this.delegate).container.setVisibility(View.VISIBLE);
                        }
                        ((TextView) this.target).setText(((BetTagClickListener) this.delegate).socket.myBet4);
                    }
                    if (((BetTagClickListener) this.delegate).socket.selectedNumber.equalsIgnoreCase("5")) {
                        if (!((BetTagClickListener) this.delegate).socket.myBet5.equals("0")) {
                            ((BetTagClickListener) this.delegate).container.setVisibility(View.VISIBLE);
                        }
                        ((TextView) this.target).setText(((BetTagClickListener) this.delegate).socket.myBet5);
                    }
                    if (((BetTagClickListener) this.delegate).socket.selectedNumber.equalsIgnoreCase("6")) {
                        if (!((BetTagClickListener) this.delegate).socket.myBet6.equals("0")) {
                            ((BetTagClickListener) this.delegate).container.setVisibility(View.VISIBLE);
                        }
                        ((TextView) this.target).setText(((BetTagClickListener) this.delegate).socket.myBet6);
                    }
                    if (((BetTagClickListener) this.delegate).socket.selectedNumber.equalsIgnoreCase("7")) {
                        if (!((BetTagClickListener) this.delegate).socket.myBet7.equals("0")) {
                            ((BetTagClickListener) this.delegate).container.setVisibility(View.VISIBLE);
                        }
                        ((TextView) this.target).setText(((BetTagClickListener) this.delegate).socket.myBet7);
                    }
                    if (((BetTagClickListener) this.delegate).socket.selectedNumber.equalsIgnoreCase("8")) {
                        if (!((BetTagClickListener) this.delegate).socket.myBet8.equals("0")) {
                            ((BetTagClickListener) this.delegate).container.setVisibility(View.VISIBLE);
                        }
                        ((TextView) this.target).setText(((BetTagClickListener) this.delegate).socket.myBet8);
                    }
                    if (((BetTagClickListener) this.delegate).socket.selectedNumber.equalsIgnoreCase("9")) {
                        if (!((BetTagClickListener) this.delegate).socket.myBet9.equals("0")) {
                            ((BetTagClickListener) this.delegate).container.setVisibility(View.VISIBLE);
                        }
                        ((TextView) this.target).setText(((BetTagClickListener) this.delegate).socket.myBet9);
                    }
                } else {
                    ((BetTagClickListener) this.delegate).socket.progressDialog.dismiss();
                    if (json.has("message")) {
                        AppUtils.showToast(((BetTagClickListener) this.delegate).socket.context, message);
                    }
                }
            } catch (JSONException e) {
                ((BetTagClickListener) this.delegate).socket.progressDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Computes ecBytes check symbols for the first toEncode.length - ecBytes values and writes
     * them into the tail of toEncode in place. Example: length 10 with ecBytes 4 encodes
     * toEncode[0..5] and fills toEncode[6..9].
     */
    public final void encodeReedSolomon(int ecBytes, int[] toEncode) {
        // Zero check symbols are rejected outright.
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = toEncode.length - ecBytes;
        // At least one data value must precede the check symbols, so ecBytes equal to or above the
        // array length is refused.
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }

        // Extend the cached generator polynomials up to the requested degree
        if (ecBytes >= ((List) this.delegate).size()) {
            List list = (List) this.delegate;
            reedsolomon.GaloisPolynomial lastGenerator = (reedsolomon.GaloisPolynomial) list.get(list.size() - 1);

            // Each pass multiplies the previous generator by the linear factor with coefficients 1
            // and expTable[degree - 1 + generatorBase]. After the loop the cache holds degrees 0
            // through ecBytes. Example: with 0..2 cached and ecBytes 4, degrees 3 and 4 are built
            // in turn.
            for (int degree = ((List) this.delegate).size(); degree <= ecBytes; degree++) {
                reedsolomon.GaloisField field = (reedsolomon.GaloisField) this.target;
                int[] factor = {1, field.expTable[(degree - 1) + field.generatorBase]};

                if (factor[0] == 0) {
                    int firstNonZero;
                    for (firstNonZero = 1; firstNonZero < 2 && factor[firstNonZero] == 0; firstNonZero++);

                    if (firstNonZero == 2) {
                        factor = new int[]{0};

                    } else {
                        int[] trimmed = new int[2 - firstNonZero];
                        System.arraycopy(factor, firstNonZero, trimmed, 0, trimmed.length);
                        factor = trimmed;
                    }
                }

                // Both polynomials must share one field object; mixing fields would make the table
                // lookups meaningless.
                reedsolomon.GaloisField value = lastGenerator.field;
                if (!value.equals(field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }

                // A zero operand makes the product the field's zero polynomial, without
                // multiplying.
                if (lastGenerator.isZero() || factor[0] == 0) {
                    lastGenerator = value.zero;
                } else {
                    int[] coefficients = lastGenerator.coefficients;
                    // Schoolbook product: each pair i, j adds its product at index i + j using
                    // XOR, which is addition in this field. A 3-coefficient generator times a
                    // 2-coefficient factor gives 4 coefficients.
                    int[] product = new int[(coefficients.length + factor.length) - 1];

                    for (int i = 0; i < coefficients.length; i++) {
                        int coefficient = coefficients[i];
                        for (int j = 0; j < factor.length; j++) {
                            product[i + j] ^= value.multiply(coefficient, factor[j]);
                        }
                    }
                    lastGenerator = new reedsolomon.GaloisPolynomial(value, product);
                }
                ((List) this.delegate).add(lastGenerator);
            }
        }

        // Cached generator of degree ecBytes, which has ecBytes + 1 coefficients.
        reedsolomon.GaloisPolynomial generator = (reedsolomon.GaloisPolynomial) ((List) this.delegate).get(ecBytes);
        int[] data = new int[dataBytes];
        // Working on a copy leaves toEncode untouched until the final writes into its tail.
        System.arraycopy(toEncode, 0, data, 0, dataBytes);
        reedsolomon.GaloisField field = (reedsolomon.GaloisField) this.target;

        if (dataBytes == 0) {
            throw new IllegalArgumentException();
        }

        // Leading zeros are stripped so the first coefficient is nonzero, and all-zero data
        // becomes the single coefficient 0. Example: 0, 0, 5, 7 becomes 5, 7.
        if (dataBytes > 1 && data[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < dataBytes && data[firstNonZero] == 0; firstNonZero++);
            if (firstNonZero == dataBytes) {
                data = new int[]{0};
            } else {
                int[] trimmed = new int[dataBytes - firstNonZero];
                System.arraycopy(data, firstNonZero, trimmed, 0, trimmed.length);
                data = trimmed;
            }
        }

        if (ecBytes < 0) {
            throw new IllegalArgumentException();
        }

        int dataLength = data.length;
        // Multiplying by x to the ecBytes: the data coefficients are followed by ecBytes zeros,
        // leaving room for the remainder. Multiplying each value by 1 leaves it unchanged.
        int[] shifted = new int[dataLength + ecBytes];
        for (int i = 0; i < dataLength; i++) {
            shifted[i] = field.multiply(data[i], 1);
        }

        // This shifted data polynomial is the dividend; the long division below reduces it until
        // only the remainder is left.
        reedsolomon.GaloisPolynomial remainder = new reedsolomon.GaloisPolynomial(field, shifted);

        if (!field.equals(generator.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }

        if (generator.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        }

        // The leading coefficient sits at index length - 1 - degree. A zero there would leave no
        // inverse.
        int generatorDegree = generator.getDegree();
        int[] coefficients = generator.coefficients;
        int leadingCoefficient = coefficients[(coefficients.length - 1) - generatorDegree];
        if (leadingCoefficient == 0) {
            throw new ArithmeticException();
        }
        // Inverse via logarithms: expTable at size - 1 - log(c). Multiplied by c, the exponents
        // sum to size - 1, which gives 1.
        int inverse = field.expTable[field.size - field.logTable[leadingCoefficient] - 1];
        reedsolomon.GaloisPolynomial quotient = field.zero;

        // Polynomial long division: the remainder holds the error correction bytes
        while (true) {
            // Each pass cancels the remainder's leading term. The loop ends once its degree falls
            // below the generator's or it becomes zero.
            if (remainder.getDegree() < generator.getDegree() || remainder.isZero()) {
                break;
            }
            int degreeDifference = remainder.getDegree() - generator.getDegree();
            int[] remainderCoefficients = remainder.coefficients;
            // scale is the remainder's leading coefficient times the inverse. Scaling the
            // generator by it reproduces that leading coefficient, so the subtraction zeroes it.
            int scale = field.multiply(remainderCoefficients[(remainderCoefficients.length - 1) - remainder.getDegree()], inverse);

            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            reedsolomon.GaloisField generatorField = generator.field;
            reedsolomon.GaloisPolynomial term;
            if (scale == 0) {
                term = generatorField.zero;
            } else {
                // The extra trailing zeros shift the scaled generator up by degreeDifference,
                // aligning its leading term with the remainder's.
                int[] scaled = new int[coefficients.length + degreeDifference];
                for (int i = 0; i < coefficients.length; i++) {
                    scaled[i] = generatorField.multiply(coefficients[i], scale);
                }
                term = new reedsolomon.GaloisPolynomial(generatorField, scaled);
            }

            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            reedsolomon.GaloisPolynomial monomial;
            if (scale == 0) {
                monomial = field.zero;
            } else {
                // A monomial with scale as its only nonzero, leading coefficient, of degree
                // degreeDifference.
                int[] monomialCoefficients = new int[degreeDifference + 1];
                monomialCoefficients[0] = scale;
                monomial = new reedsolomon.GaloisPolynomial(field, monomialCoefficients);
            }

            quotient = quotient.addOrSubtract(monomial);
            // Adding equals subtracting in this field, so this step removes the scaled generator
            // from the remainder.
            remainder = remainder.addOrSubtract(term);
        }

        // Element 1 is the remainder, and its coefficients are the check symbols.
        int[] remainderBytes = new reedsolomon.GaloisPolynomial[]{quotient, remainder}[1].coefficients;
        // A remainder shorter than ecBytes, after its leading zeros were dropped, is right-aligned
        // behind zeros. Example: ecBytes 4 with remainder 3, 9 writes 0, 0, 3, 9.
        int padding = ecBytes - remainderBytes.length;
        for (int i = 0; i < padding; i++) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(remainderBytes, 0, toEncode, dataBytes + padding, remainderBytes.length);
    }

    /**
     * A null connection is returned as null without touching the helper. Otherwise the helper's
     * wrapped connection is returned.
     */
    public final InputConnection wrapInputConnection(InputConnection connection, EditorInfo editorInfo) {
        return connection == null ? null : ((EmojiEditTextHelper) this.delegate).onCreateInputConnection(connection, editorInfo);
    }

    /**
     * Number key listeners are returned unwrapped. Every other listener, including null, goes
     * through the emoji helper.
     */
    public final KeyListener wrapKeyListener(KeyListener listener) {
        return listener instanceof NumberKeyListener ? listener : ((EmojiEditTextHelper) this.delegate).getKeyListener(listener);
    }

    /**
     * Reads emojiCompatEnabled from the AppCompatTextView styleable, and an absent attribute
     * counts as enabled.
     */
    public final void applyEditTextAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = ((EditText) this.target).getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.AppCompatTextView, defStyleAttr, 0);
        boolean enabled;
        try {
            // Recycling in finally returns the typed array even if reading the attribute throws.
            enabled = a.hasValue(androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled) ? a.getBoolean(androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled, true) : true;
        } finally {
            a.recycle();
        }

        ((EmojiEditTextHelper) this.delegate).setEnabled(enabled);
    }

    /**
     * Only records both Rects and requests a new layout. No padding setter on the card is called
     * here.
     */
    public final void setCardPadding(int left, int top, int right, int bottom) {
        ((Rect[]) this.target)[0].set(left, top, right, bottom);
        CardView cardView = (CardView) this.delegate;
        // The applied padding is the requested padding plus the card's content padding on each side;
        // left 8 with content padding 4 applies 12. The requested values alone are kept in target[0].
        ((Rect[]) this.target)[1].set(left + cardView.getContentPaddingLeft(), top + cardView.getContentPaddingTop(), right + cardView.getContentPaddingRight(), bottom + cardView.getContentPaddingBottom());
        cardView.requestLayout();
    }

    /**
     * Resolves the package that owns a fixed resource id. If that id is not found in this
     * context's resources, the app's own package name is returned.
     */
    public static String getResourcePackage(Context context) {
        try {
            // getResourcePackageName throws NotFoundException for an unknown id, which the catch
            // turns into the fallback.
            return context.getResources().getResourcePackageName(2131820644);
        } catch (Resources.NotFoundException e) {
            return context.getPackageName();
        }
    }

    /**
     * Kind 15 only prefixes the key. Every other kind looks up a string resource by name in the
     * package held in delegate, with target as the Resources.
     */
    public final String resolveStringResource(String str) {
        switch (this.kind) {
            // A null prefix, which the kind 15 constructor stores for empty input, returns the key
            // as given.
            case 15:
                String prefix = (String) this.delegate;
                return prefix != null ? prefix.concat(str) : str;
            default:
                Resources resources = (Resources) this.target;
                String packageName = (String) this.delegate;

                // getIdentifier returns 0 when no string of that name exists in the package, and
                // that becomes null below.
                int identifier = resources.getIdentifier(str, "string", packageName);

                if (identifier == 0) {
                    return null;
                } else {
                    try {
                        return ((Resources) this.target).getString(identifier);
                    } catch (Resources.NotFoundException e) {
                        return null;
                    }
                }
        }
    }

    /**
     * Clients that do not need Play services get 0 at once. Otherwise results are cached per
     * minimum APK version. Both arguments must be non-null or checkNotNull throws.
     */
    public final int resolveErrorCode(Context context, Api.Client apiRequirement) {
        com.bumptech.glide.util.Preconditions.checkNotNull(context);
        com.bumptech.glide.util.Preconditions.checkNotNull(apiRequirement);

        // The cache is consulted only for clients that require Play services.
        if (!apiRequirement.requiresGooglePlayServices()) {
            return 0;
        }

        int minApkVersion = apiRequirement.getMinApkVersion();
        // -1 marks a version not yet cached, so cached results of any other value are returned
        // directly.
        int i = ((SparseIntArray) this.target).get(minApkVersion, -1);

        // On a miss, a cached higher version that reported 0 answers 0 as well, since meeting a
        // higher minimum implies meeting this one. Example: cache {20: 0} answers a request for 15
        // with 0 without querying; a request for 25 queries.
        if (i == -1) {
            int cached = -1;
            for (int i2 = 0; i2 < ((SparseIntArray) this.target).size(); i2++) {
                int cachedVersion = ((SparseIntArray) this.target).keyAt(i2);
                // Only higher versions with a result of 0 count. Cached higher versions with any
                // other result still trigger a real query.
                if (cachedVersion > minApkVersion && ((SparseIntArray) this.target).get(cachedVersion) == 0) {
                    cached = 0;
                    break;
                }
            }

            int result;
            if (cached == -1) {
                result = ((GoogleApiAvailabilityLight) this.delegate).isGooglePlayServicesAvailable(context, minApkVersion);
            } else {
                result = cached;
            }

            ((SparseIntArray) this.target).put(minApkVersion, result);
            // The result is cached before returning, including a nonzero one, so the same version
            // is never queried twice through this handler.
            return result;
        }

        return i;
    }
}
