/*
 * Single-method callback that receives a list of items through onItems.
 */
package app.billing;

import java.util.List;

public interface ListCallback {
   void onItems(List items);
}
