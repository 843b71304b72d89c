/*
 * Drives the search screen end to end under Robolectric against StubServer. A blank query is
 * turned away before any search, and a real query fills the result list and records itself in the
 * history. Tapping a result opens the voice room, and the delete icon empties the history. Every
 * step acts on the same activity instance, so the history checked at the end is the one the
 * earlier steps wrote.
 */
package com.minevo.doudou.ui.search;

import static com.minevo.doudou.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.activity.AVRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J11: searching rooms and users from the Home toolbar's search screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void anEmptyQueryIsRefusedAQueryListsTheMatchingRoomKeepsHistoryAndATapEntersTheRoom() throws Exception {
        StandIn.login("13911100020", "secret20");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText edit = search.findViewById(R.id.search_edit);
        RecyclerView results = search.findViewById(R.id.rv_search_result);

        // A query of spaces only counts as empty. The refusal toast is there as soon as the click
        // returns, and no history entry is added.
        edit.setText("   ");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.fl_search_history)).getChildCount());

        Thread.sleep(600);
        edit.setText("星光");
        search.findViewById(R.id.tv_search).performClick();
        // Results come back from the stub server asynchronously, so this waits until the list is
        // shown and has laid out at least one row.
        StandIn.await(() -> results.getVisibility() == View.VISIBLE && results.getChildCount() > 0);
        assertTrue(texts(results), texts(results).contains("星光夜话"));
        // StandIn.texts puts '|' around each text it collects. Stripping the separators leaves
        // exactly the one query, which shows the blank attempt added nothing.
        assertEquals("星光", texts(search.findViewById(R.id.fl_search_history)).replace("|", ""));

        results.getChildAt(0).performClick();
        Intent room = shadowOf(search).getNextStartedActivity();
        assertEquals(AVRoomActivity.class.getName(), room.getComponent().getClassName());
        // ROOM_UID must be the uid of the room owner's account as the stub store holds it.
        assertEquals(StubServer.store().userByPhone("13800000001").getUid(), room.getLongExtra("ROOM_UID", 0));

        search.findViewById(R.id.iv_delete_search_history).performClick();
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.fl_search_history)).getChildCount());
    }
}
