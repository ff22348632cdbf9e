/*
 * Handles the reply to a name change on ModifyNameActivity. It dismisses the progress dialog
 * whatever the outcome. A non-null reply saves the edited name plus suffix as the driver name,
 * shows a toast and closes the screen. A null reply shows the fail string and leaves the screen
 * open.
 */
package com.elridex.easytrip.activity;

import android.content.res.Resources;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.UserPrefs;
import com.elridex.easytrip.request.ResponseCallback;

final class ModifyNameCallback implements ResponseCallback {
    final ModifyNameActivity activity;

    ModifyNameCallback(ModifyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }

        if (response != null) {
            String ret = this.activity.nameEdit.getText().toString();
            StringBuilder builder = new StringBuilder(String.valueOf(ret));
            CharSequence suffix = this.activity.suffixText.getText();
            // The reply's content is ignored: an edit of "abc" with suffix "d" is stored as
            // "abcd".
            ret = builder.append(suffix).toString();
            UserPrefs.setDriverName(ret);
            EasyTripApplication.showToast("修改成功");
            this.activity.finish();
        } else {
            Resources resources = this.activity.getResources();
            EasyTripApplication.showToast(resources.getString(R.string.fail));
        }

    }
}
