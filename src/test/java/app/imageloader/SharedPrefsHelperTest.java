/*
 * Shows that SharedPrefsHelper and MMKVUtils read and write one preferences file, and that
 * CommonDataHelper.isLogin follows the YjwToken stored there.
 */
package app.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlavel.yunjiwan.helper.CommonDataHelper;
import com.zenlavel.yunjiwan.helper.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsHelperTest {

    @Test
    public void aStoredTokenIsKeptInTheFileAndDecidesTheLogin() {
        // A fresh Robolectric application has no stored token, so the test starts logged out.
        assertFalse(CommonDataHelper.getInstance().isLogin());
        SharedPrefsHelper.getInstance().getPrefs().putString("YjwToken", "token-1");
        SharedPrefsHelper.getInstance().putBoolean("isAgreeYjwProtocol", true);

        // the file holds what was put, and both names read it
        assertEquals("token-1", RuntimeEnvironment.getApplication()
                .getSharedPreferences(MMKVUtils.FILE_NAME, 0).getString("YjwToken", null));
        // MMKVUtils reads the same key from the same file, so it sees the value without a second
        // write.
        assertEquals("token-1", MMKVUtils.get().getString("YjwToken"));
        assertTrue(SharedPrefsHelper.getInstance().getPrefs().getBoolean("isAgreeYjwProtocol", false));
        assertTrue(CommonDataHelper.getInstance().isLogin());

        // logout stores an empty token
        SharedPrefsHelper.getInstance().getPrefs().putString("YjwToken", "");
        // The value written just above makes isLogin false again.
        assertFalse(CommonDataHelper.getInstance().isLogin());
    }
}
