/*
 * A partial ActionCallback whose onStateCleared does nothing, so subclasses implement only the
 * other two callbacks.
 */
package callback;

import com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2;

public abstract class SimpleActionCallback implements ActionCallback {

    @Override
    public void onStateCleared(a_2 state, int type) {

    }
}
