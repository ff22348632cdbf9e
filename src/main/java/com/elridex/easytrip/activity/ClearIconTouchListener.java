/*
 * On each touch of the destination field, refreshes its right-hand icon by the same rule as
 * ClearIconTextWatcher: the delete icon when HistoryStore holds history, the disabled icon when it
 * is empty.
 */
package com.elridex.easytrip.activity;

import android.view.MotionEvent;
import android.view.View;

import com.elridex.easytrip.R;
import com.elridex.easytrip.utils.HistoryStore;

final class ClearIconTouchListener implements View.OnTouchListener {

	/*package*/ final PublishRequireActivity activity;
	
	ClearIconTouchListener(PublishRequireActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(!HistoryStore.getHistory().isEmpty() 
				&& HistoryStore.getHistory().size()>0) {
			 activity.destinationEdit.setCompoundDrawablesWithIntrinsicBounds(null, null,
			            activity.getResources().getDrawable(R.drawable.delete_edit_content_icon), null);
		} else {
			 activity.destinationEdit.setCompoundDrawablesWithIntrinsicBounds(null, null,
			            activity.getResources().getDrawable(R.drawable.delete_edit_content_icon_disabled), null);
		}
		// Returning false leaves the touch unconsumed, so the EditText still handles focus and
		// cursor placement itself.
		return false;
	}
}
