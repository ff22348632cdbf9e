package com.elridex.easytrip.shadows;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Empty shadows over Robolectric's fake tabs, so that the real TabHost starts each tab's activity. */
public class RealTabs {
	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ShadowEmbedded {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends Group {
	}
}
