/*
 * Edit box that opens a list of saved address history when the user lifts a finger on its
 * right-hand compound drawable. The drawable is recorded when compound drawables are set. The
 * touch handler tests the release point against the drawable's area and, if history exists, shows
 * a dialog whose items come from getHistoryItems. Choosing an item writes the text back through
 * target, which the touch handler sets to this box.
 */
package com.elridex.easytrip.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.elridex.easytrip.EasyTripApplication;

import java.util.List;

/**
 * @Description:自定义编辑框，用来添加的输入历史功能
 */
public class CustomEditText extends EditText
{
    private Drawable rightDrawable;
    private Context context;
    protected EditText target;
    private Rect bounds;

    /**
     * 构造方法
     */
    public CustomEditText(Context cxt, AttributeSet attrs)
    {
        super(cxt, attrs);
        context = cxt;
    }

    /**
     * 构造方法
     */
    public CustomEditText(Context cxt, AttributeSet attrs, int defStyle)
    {
        super(cxt, attrs, defStyle);
        context = cxt;
    }

    @Override
    protected void finalize() throws Throwable
    {
        rightDrawable = null;
        bounds = null;
        super.finalize();
    }

    /**
     * @Description:重写touch事件，实现点击显示输入历史
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        //判断点击位置坐标并响应
        if ((event.getAction() == MotionEvent.ACTION_UP) && (rightDrawable != null))
        {
            bounds = rightDrawable.getBounds();
            int x, y;
            // The hit area spans the drawable's width in from the right edge and the padded
            // height; for example, width 400, drawable width 48 and right padding 10 accept x from
            // 352 to 390.
            x = (int) event.getX();
            y = (int) event.getY();
            target = this;
            //判断当前drawable位置
            if (x >= (this.getWidth() - bounds.width()) && x <= (this.getWidth() - this.getPaddingRight()) && y >= this.getPaddingTop() && y <= (this.getHeight() - this.getPaddingBottom()))
            {
                //显示历史信息对话框
                if (!HistoryStore.getHistory().isEmpty() && HistoryStore.getHistory().size() > 0)
                {
                    AlertDialog.Builder historyDialog = new AlertDialog.Builder(EasyTripApplication.appContext);
                    historyDialog.setItems(getHistoryItems(), new HistoryClickListener(this));
                    historyDialog.show();
                }
                // The release is turned into a cancel, so the superclass handles it as a cancelled
                // gesture rather than a completed tap.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * @Description:记录右侧drawable，用于判断点击位置
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom)
    {
        // A null right drawable leaves the previously recorded one in place, so the history area
        // stays active.
        if (right != null)
        {
            rightDrawable = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * @Description:取得历史信息字符串数组
     * @Return:String[]历史信息字符串数组
     */
    public static String[] getHistoryItems()
    {
        List<?> historyItems = HistoryStore.getHistory();
        // The history list is copied into a String array sized to its length; the dialog items and
        // the click listener both index into this array.
        String[] historyItemsString = new String[historyItems.size()];
        historyItems.toArray(historyItemsString);
        return historyItemsString;
    }
}
