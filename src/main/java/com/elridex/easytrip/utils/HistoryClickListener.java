/*
 * Dialog item listener that copies the chosen history entry into the edit box that opened the
 * dialog.
 */
package com.elridex.easytrip.utils;

import android.content.DialogInterface;

/**
 * @Description:提示历史对话框的元素点击监听器
 */
final class HistoryClickListener implements DialogInterface.OnClickListener
{
    final CustomEditText editText;

    HistoryClickListener(CustomEditText editText)
    {
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The history is read again here, so the index matches the shown item only while the
        // history is unchanged.
        String address = CustomEditText.getHistoryItems()[which];
        if (address != null)
        {
            editText.target.setText(address);
        }
    }
}
