/*
 * On each primary clip change, stores the current clipboard text in KvStore under a fixed key when
 * BaseApplication.clipboardReadable is set, and stores null otherwise.
 */
package app.support;

import android.content.ClipboardManager;

import app.core.ClipboardReader;
import com.easy.all.language.translate.BaseApplication;

public final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
   @Override
   public final void onPrimaryClipChanged() {
      String text = null;
      boolean readable = BaseApplication.clipboardReadable;
      if (readable) {
         CharSequence content = ClipboardReader.readText();
         // A null read also stores null, the same as the unreadable case.
         if (content != null) {
            text = content.toString();
         }

         KvStore.putValue(text, "WQigHaQbHk");
      } else {
         KvStore.putValue(null, "WQigHaQbHk");
      }
   }
}
