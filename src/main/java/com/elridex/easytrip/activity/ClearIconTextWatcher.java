/*
 * After every edit of destinationEdit, sets its right-hand drawable from the saved history in
 * HistoryStore, not from the typed text: the delete icon if any history entry exists, the disabled
 * icon if the history is empty.
 */
package com.elridex.easytrip.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.elridex.easytrip.R;
import com.elridex.easytrip.utils.HistoryStore;

final class ClearIconTextWatcher implements TextWatcher {

	/*package*/ final PublishRequireActivity activity;
	
	ClearIconTextWatcher(PublishRequireActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Not needed; the icon depends only on the state after the edit.
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
		if(!HistoryStore.getHistory().isEmpty() 
				&& HistoryStore.getHistory().size()>0) {
			 // The left, top and bottom slots are set to null, so any other drawable on the field
			 // is removed each time.
			 activity.destinationEdit.setCompoundDrawablesWithIntrinsicBounds(null, null,
			            activity.getResources().getDrawable(R.drawable.delete_edit_content_icon), null);
		} else {
			 activity.destinationEdit.setCompoundDrawablesWithIntrinsicBounds(null, null,
			            activity.getResources().getDrawable(R.drawable.delete_edit_content_icon_disabled), null);
		}
	}
}
