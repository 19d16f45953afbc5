/*
 * Serves as a click listener in one of two modes chosen by the constructor. In mode 0 it finds a
 * public method with the stored name that takes a View, searching the view's context and each base
 * context beneath it by reflection. It caches that method and the context that declares it, then
 * invokes it on every click. In mode 1 it sends the first tip amount to the server's tip endpoint,
 * with credentials read from shared preferences, through a TipRequest that carries the handler,
 * and then dismisses the dialog. The subject, action and target fields mean different things in
 * each mode.
 */
package app.tip;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;

import com.calvirix.app.Details.Menu.ResponseHandler;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.Interface.Callback;
import com.calvirix.app.R;
import com.calvirix.app._TeenPatti.TeenPattiSocket;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import request.TipRequest;

public final class TipClickListener implements View.OnClickListener {
    public final Object subject;
    public final Object action;
    public final int mode;
    public Context context;
    /**
     * In mode 0 this starts null and receives the resolved Method on the first click, so later
     * clicks skip the lookup.
     */
    public Object target;

    public TipClickListener(View view, String methodName) {
        this.mode = 0;
        this.subject = view;
        this.action = methodName;
    }

    /**
     * Only tips[0] is read on click, so an empty array throws ArrayIndexOutOfBoundsException
     * there.
     */
    public TipClickListener(int[] tips, TeenPattiSocket context, ResponseHandler callback, Dialog target) {
        this.mode = 1;
        this.subject = tips;
        this.context = context;
        this.action = callback;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode){
            case 0:
                if (this.target == null) {

                    View _view = (View) this.subject;
                    Context context = _view.getContext();

                    // Walk up the context wrappers until one declares the named handler
                    while(true) {
                        Method method;
                        Context wrapper;
                        // A null context means the wrapper chain ran out without a match. The id
                        // suffix is empty for id -1, otherwise it reads " with id 'name'" using
                        // the resource entry name.
                        if (context == null) {
                            int id = _view.getId();
                            String idSuffix;
                            if (id == -1) {
                                idSuffix = "";
                            } else {
                                StringBuilder builder = (new StringBuilder()).append(" with id '");
                                Resources resources = _view.getContext().getResources();
                                idSuffix = builder.append(resources.getResourceEntryName(id)).append('\'').toString();
                            }

                            throw new IllegalStateException("Could not find method " + (String)this.action + "(View) in a parent or ancestor Context for android:onClick attribute defined on view " + _view.getClass() + idSuffix);
                        }

                        try {
                            // Restricted contexts are skipped. getMethod sees only public methods,
                            // including inherited ones.
                            if (!context.isRestricted()) {
                                method = context.getClass().getMethod((String)this.action, View.class);
                                if (method != null) {
                                    this.target = method;
                                    this.context = context;
                                    break;
                                }
                            }
                        } catch (NoSuchMethodException ignored) {
                        }

                        // A context that is not a wrapper ends the walk by becoming null, which
                        // throws on the next pass.
                        if (context instanceof ContextWrapper) {
                            wrapper = ((ContextWrapper) context).getBaseContext();
                            context = wrapper;
                        } else {
                            context = null;
                        }
                    }
                }

                // The method is invoked on the cached declaring context and gets the clicked view,
                // not the stored subject.
                try {
                    ((Method)this.target).invoke(this.context, view);
                } catch (IllegalAccessException accessException) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", accessException);
                } catch (InvocationTargetException invocationException) {
                    throw new IllegalStateException("Could not execute method for android:onClick", invocationException);
                }
                break;

            case 1:
                int[] tips = (int[]) subject;
                int tip = tips[0];
                Context context = this.context;
                Callback callback = (Callback) this.action;
                Dialog dialog = (Dialog) this.target;

                HashMap<String, String> param = new HashMap();
                // If no login data is stored, user_id and token are sent as empty strings.
                SharedPreferences sp = context.getSharedPreferences("Login_data", Context.MODE_PRIVATE);
                param.put("user_id", sp.getString("user_id", ""));
                param.put("token", sp.getString("token", ""));
                // The tip is sent as a decimal string, so 50 becomes "50". gift_id and to_user_id
                // are always "0".
                param.put("tip", tip+ "");
                param.put("gift_id", "0");
                param.put("to_user_id", "0");

                TipRequest requestHandler = new TipRequest();
                requestHandler.callback = callback;
                requestHandler.tip = tip;
                requestHandler.context = context;
                // The URL is the server_url string resource followed by "api/Game/tip".
                ApiRequest.Call_Api(context, context.getString(R.string.server_url) + "api/Game/tip", param, requestHandler);

                // The dialog is dismissed once Call_Api returns, whatever the request's outcome.
                dialog.dismiss();
        }

    }

}
