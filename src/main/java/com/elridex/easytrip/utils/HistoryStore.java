package com.elridex.easytrip.utils;

import android.content.SharedPreferences;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:保存用户输入历史记录
 */
public final class HistoryStore
{

    /**
     * @Description:从应用偏好中提起历史地址信息，并转换成集合
     */
    public static List<?> getHistory()
    {
        // Entries are stored in one string joined by "@", oldest first.
        String historyinfo = UserPrefs.getHistoryAddress();
        //声明返回的历史信息集合
        List<Object> historyAddress = new ArrayList<Object>();
        //在获取偏好中提取的历史信息时，需要对字符串进行拆分
        String[] address = historyinfo.split("@");
        //判定历史信息中是否有地址数据
        if (!"".equals(historyinfo))
        {
            //倒序遍历偏好提取的数据，最后存入的地址排在最前
            for (int i = address.length; i > 0; i--)
            {
                //把提取的地址数据加入集合
                historyAddress.add(address[i - 1]);
            }
            // A lone address with no "@" gives a list of one, and an empty string an empty list.
            // For example, "A@B@C" gives [C, B, A].
            return historyAddress;
        }
        else
        {
            //如果没有历史数据，返回空集合
            return historyAddress;
        }
    }

    /**
     * @Description:存储新的历史信息，更新信息存储类的集合
     * @Param:String address
     */
    public static void saveHistory(String address)
    {
        //从偏好中提取已存储的历史地址
        String originalHistoryAddress = UserPrefs.getHistoryAddress();
        //声明最终结果
        String endResult = null;
        //判断偏好是否已经存储的历史地址
        if (!("").equals(originalHistoryAddress))
        {
            //判断当前提交的地址数据是否已存在
            if ("".equals(address) || getHistory().contains(address))
            {
                //获取结果为原始地址信息
                endResult = originalHistoryAddress;
            }
            else
            {
                //存储现在提交的结果
                endResult = originalHistoryAddress + "@" + address;
            }
        }
        else
        {
            //如果原始地址为空
            endResult = address;
        }
        //存储结果
        SharedPreferences.Editor editor = EasyTripApplication.prefs.edit();
        // An address containing "@" is later split into separate entries. An empty address leaves
        // the history unchanged; the duplicate check compares whole entries, so "Road 1" is still
        // added when "Road 12" is stored.
        editor.putString("history_address", endResult);
        editor.commit();
    }

}
