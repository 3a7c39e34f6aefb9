/*
 * Feeds CommentView comments parsed from server-shaped JSON and checks the reply rows, the content
 * colour, the level badge and the name colour. The same view is reused across setCommentData
 * calls, as a recycled list row would be, so each test also shows that a later call replaces what
 * an earlier one set. Colours are compared against resources read through the activity.
 */
package com.normeto.app.model.videodetail;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.normeto.app.R;
import com.normeto.app.model.videodetail.entity.CommentData;
import com.normeto.app.widget.CommentView;
import com.normeto.app.widget.ReplyView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentViewTest {
    private Activity activity;
    private CommentView view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new CommentView(activity);
    }

    /** A comment as the server answers it, with this many replies. */
    private static CommentData comment(String grade, int ownerLevel, int ownerGrade, int replies) {
        // Reply i gets nickname "n" + i and content "r" + i, with a comma before every entry but
        // the first, so replies = 0 gives an empty array.
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < replies; i++) {
            list.append(i == 0 ? "" : ",").append("{'nickname':'n").append(i).append("','content':'r").append(i).append("'}");
        }
        // Single quotes parse because Gson reads leniently. ownerLevel goes into both level_id and
        // user.level, while grade is the comment's own grade, separate from the owner's grade.
        String json = "{'id':'1','content':'hi','time':1765899400,'likes':'2','is_like':'0',"
                + "'grade':'" + grade + "','level_id':'" + ownerLevel + "','reply_user_username':'',"
                + "'user':{'nickname':'u','desc':'d','level':" + ownerLevel + ",'grade':" + ownerGrade + "},"
                + "'replies':[" + list + "]}";
        return new CommentData(new Gson().fromJson(json, CommentData.CommentBean.class));
    }

    private int color(int id) {
        return activity.getResources().getColor(id);
    }

    private int levelIcon() {
        // getCreatedFromResId gives the resource id the badge drawable was loaded from, so it can
        // be compared with R.drawable ids.
        return shadowOf(((ImageView) view.findViewById(R.id.img_level_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsAtMostTwoRepliesThenMoreAndAReusedRowKeepsNoStaleReplies() {
        LinearLayout replies = view.findViewById(R.id.layout_comment_reply_container);
        view.setCommentData(comment("1", 1, 1, 5), 0);
        // Five replies show only two reply rows, and the container holds two more children besides
        // them, while the more label becomes visible.
        assertEquals(2 + 2, replies.getChildCount());
        assertTrue(replies.getChildAt(0) instanceof ReplyView);
        assertEquals("n1：r1", ((TextView) replies.getChildAt(1)).getText().toString());
        assertEquals(TextView.VISIBLE, view.findViewById(R.id.text_comment_more).getVisibility());

        // With one reply the reused view holds one row plus the same two children, no rows from
        // the earlier comment remain, and more is hidden.
        view.setCommentData(comment("1", 1, 1, 1), 1);
        assertEquals(1 + 2, replies.getChildCount());
        assertEquals("n0：r0", ((TextView) replies.getChildAt(0)).getText().toString());
        assertEquals(TextView.GONE, view.findViewById(R.id.text_comment_more).getVisibility());
    }

    @Test
    public void contentTakesTheVipColourOnlyForGradeThree() {
        TextView content = view.findViewById(R.id.text_comment_content);
        // Only grade "3" gets the vip content colour, and "4" falls back to the normal colour.
        view.setCommentData(comment("3", 1, 1, 0), 0);
        assertEquals(color(R.color.text_comment_vip), content.getCurrentTextColor());
        view.setCommentData(comment("4", 1, 1, 0), 0);
        assertEquals(color(R.color.text_comment_content), content.getCurrentTextColor());
    }

    @Test
    public void levelBadgeAndNameColourComeFromTheOwner() {
        TextView name = view.findViewById(R.id.text_comment_name);
        // Owner level 2 gives the ic_vip_02 badge, and owner grade 3 gives the vip name colour.
        view.setCommentData(comment("1", 2, 3, 0), 0);
        assertEquals(R.drawable.ic_vip_02, levelIcon());
        assertEquals(color(R.color.text_comment_vip), name.getCurrentTextColor());
        // Level 10 maps to ic_vip_10, and owner grade 2 gives the normal name colour.
        view.setCommentData(comment("1", 10, 2, 0), 0);
        assertEquals(R.drawable.ic_vip_10, levelIcon());
        assertEquals(color(R.color.text_comment_name), name.getCurrentTextColor());
        // Level 11 is beyond the badges and falls back to ic_vip_01.
        view.setCommentData(comment("1", 11, 2, 0), 0);
        assertEquals(R.drawable.ic_vip_01, levelIcon());
    }
}
