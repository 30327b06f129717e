package com.callevex.galaxy.card.game.manager;

import static org.junit.Assert.assertEquals;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoManagerTest {

    @Test
    public void savedUserIsKeptInThePreferences() {
        UserInfo info = new UserInfo();
        info.setId(7);
        info.setName("tester");
        info.setCash(1500);
        UserInfoManager.getInstance().saveUserInfo(info);

        UserInfo stored = SettingPrefs.getObject(MyGame.getAppContext(), UserInfo.class,
                "com.tdc.ivip.APPSETTINGS_OBJECT");
        assertEquals("tester", stored.getName());
        assertEquals(1500, stored.getCash());
    }
}
