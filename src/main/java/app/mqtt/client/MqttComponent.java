/*
 * Base for singletons that need an Android context: attach stores the context, then runs the
 * subclass's initialize. A null context throws a RuntimeException before initialize runs.
 */
package app.mqtt.client;

import android.content.Context;

public abstract class MqttComponent {

    public Context context;

    public void attach(Context context) {
        setContext(context);
        initialize();
    }

    public abstract void initialize();

    public void setContext(Context context) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        this.context = context;
    }
}
