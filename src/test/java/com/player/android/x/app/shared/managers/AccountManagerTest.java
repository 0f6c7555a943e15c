package com.player.android.x.app.shared.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.activity.ComponentActivity;

import com.player.android.x.app.database.models.Channels.ChannelsDB;
import com.player.android.x.app.enums.Status;
import com.player.android.x.app.testsupport.TestSupport;
import com.player.android.x.app.util.encrypt.AESUtil;
import com.player.android.x.app.viewModels.ChannelViewModel;
import com.player.android.x.app.viewModels.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.install();
        app = RuntimeEnvironment.getApplication();
        TestSupport.useServer(app);
        assertNotNull(Sessions.accountLogin(app, "ana@example.com", "secret123"));
        assertNotNull(Sessions.profileLogin(app, "pf-ana"));
    }

    @Test
    public void theKeyExchangeLetsTheAppDecryptAChannelsStreamUrl() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        AESUtil.setSeckey("");
        AESUtil.setInitVector("");

        assertEquals(Status.SUCCESS, Sessions.keyExchange(activity));

        List<ChannelsDB> news = Sessions.await("channels", new ChannelViewModel(app).getChannelsByCategory("100"));
        assertEquals("ch301", news.get(0).getId());
        assertEquals("http://localhost:8765/media/channel/ch301/index.m3u8", AESUtil.decrypt(news.get(0).getUrl()));
    }
}
