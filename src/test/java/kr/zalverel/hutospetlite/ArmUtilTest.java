/*
 * Checks that ArmUtil maps error codes to messages and builds a store collaboration intent only
 * while the store app's launcher activity can be resolved. Common's wrapper is checked against the
 * same intent shape, with Common.AID as the requester.
 */
package kr.zalverel.hutospetlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArmUtilTest {
	private static final String STORE = "com.skt.skaf.A000Z00040";

	@Test
	public void messageForAKnownCodeOnly() {
		// A code that ArmUtil knows maps to its entry in armErrMsg; 0 is not one of them and gives
		// null.
		assertEquals(ArmUtil.armErrMsg[3], ArmUtil.getMessage(-268435447));
		assertNull(ArmUtil.getMessage(0));
	}

	/** Lets the package manager find the store app's launcher activity. */
	private static void installStore(Context context) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = STORE;
		info.activityInfo.name = STORE + ".Main";
		// The resolve info is registered for this launcher intent bound to the store package, so
		// only that query finds it.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(STORE);
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(launcher, info);
	}

	/**
	 * The intent must carry the collaboration action, the store's main class, the product path as
	 * bytes and the requester name.
	 */
	private static void assertCollaboration(Intent intent, String requester) {
		assertEquals("COLLAB_ACTION", intent.getAction());
		assertEquals(STORE + ".A000Z00040", intent.getComponent().getClassName());
		assertArrayEquals("PRODUCT_VIEW/0000096697/0".getBytes(), intent.getByteArrayExtra("com.skt.skaf.COL.URI"));
		assertEquals(requester, intent.getStringExtra("com.skt.skaf.COL.REQUESTER"));
	}

	@Test
	public void collaborationIntentOnlyWhenTheStoreIsInstalled() {
		Context context = RuntimeEnvironment.getApplication();
		// Nothing is installed yet, so both builders give null.
		assertNull(ArmUtil.requestCollaboration(context, "0000096697", "me"));
		assertNull(Common.requestCollaboration(context, "0000096697"));

		installStore(context);
		assertCollaboration(ArmUtil.requestCollaboration(context, "0000096697", "me"), "me");
		// Common passes its own AID where ArmUtil takes the requester as an argument.
		assertCollaboration(Common.requestCollaboration(context, "0000096697"), Common.AID);
	}
}
