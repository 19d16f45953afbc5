/*
 * Forwards every socket event it receives to the UI thread of its ValriRex_Socket screen, by
 * wrapping the event's arguments in a ResponseTask tagged with code 8.
 */
package valrirex.bet;

import app.tasks.ResponseTask;

import com.calvirix.app._AdharBahar.ValriRex_Socket;

import io.socket.emitter.Emitter;

public final class AndharBaharCallListener implements Emitter.Listener
{

    public final ValriRex_Socket socket;

    public AndharBaharCallListener(ValriRex_Socket socket)
    {
        this.socket = socket;
    }

    @Override
    public final void call(Object... args)
    {
        ResponseTask runnable = new ResponseTask(this, args, 8);
        this.socket.runOnUiThread(runnable);
    }
}
