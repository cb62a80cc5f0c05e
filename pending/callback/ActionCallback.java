/*
 * Receives notifications when an a_2 state is changed or cleared, each with an int type and, in
 * one form, a message.
 */
package callback;

import com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2;

public interface ActionCallback {

	void onStateChanged(a_2 state, int type);

	void onStateCleared(a_2 state, int type);

	void onStateChangedWithMessage(a_2 state, int type, String message);

}
