/*
 * Robolectric tests drive the app's TypedDelegate and DispatchAdapter wrappers against real
 * framework views and simple collaborators, checking each outcome only through assertions. Each
 * test builds its own objects from the Robolectric Application, so no state carries from one test
 * to the next. The cases cover committing input content to a view's receiver, wrapping a
 * ContentInfo, RecyclerView child bounds, a stream's in-use flag, a counter, a flag set and a
 * collection index, header printing, job id allocation in a WorkDatabase, and package signature
 * lookup.
 */
package views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.pm.*;
import android.net.Uri;
import android.os.Bundle;
import android.view.*;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputContentInfo;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;
import app.dispatch.TypedDelegate;
import app.glue.DispatchAdapter;
import app.media.SubtitleDecoderFactory;
import bitflags.FlagSetBuilder;
import content.InputContent;
import http.HeadersBuilder;
import java.util.*;
import java.util.concurrent.atomic.AtomicLong;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import paths.ResourcePath;
import recycler.*;
import transport.StreamController;
import wrappers.Input;

@RunWith(RobolectricTestRunner.class)
public class ContentAndViewsTest {
  Application app = RuntimeEnvironment.getApplication();

  @Test
  public void commitContentReachesTheViewsReceiver() {
    var view = new EditorView(app);
    var received = new ArrayList<ContentInfo>();
    // ArrayList.add always returns true, so the listener always returns null, which marks the
    // whole payload as consumed.
    view.setOnReceiveContentListener(new String[] {"image/*"}, (v, payload) -> received.add(payload) ? null : payload);
    Uri uri = Uri.parse("content://app/image");
    var info = new InputContentInfo(uri, new ClipDescription("i", new String[] {"image/png"}),
        Uri.parse("https://app/link"));
    var opts = new Bundle();
    var editor = new DispatchAdapter(view, 0);
    // Flag 1 is INPUT_CONTENT_GRANT_READ_URI_PERMISSION, so the adapter has to call
    // requestPermission before it delivers the content.
    assertTrue(editor.commitContent(new Input(new InputContent(info)), 1, opts));
    ContentInfo content = received.get(0);
    // Source 2 is ContentInfo.SOURCE_INPUT_METHOD, and the InputContentInfo itself must arrive in
    // the extras under the androidx key.
    assertEquals(List.of(uri, 2, info.getLinkUri(), info), List.of(content.getClip().getItemAt(0).getUri(),
        content.getSource(), content.getLinkUri(), (Object) content.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO")));
    // The caller's options bundle must stay empty, so nothing is written into it.
    assertTrue(opts.isEmpty());
    var refused = new InputContent(info) {
      public void requestPermission() {
        throw new SecurityException();
      }
    };
    // If requestPermission throws SecurityException, commitContent reports false instead of
    // propagating it, and a null options bundle is accepted.
    assertFalse(editor.commitContent(new Input(refused), 1, null));
  }

  @Test
  public void contentInfoIsWrapped() {
    ClipData clip = ClipData.newPlainText("l", "t");
    var info = new ContentInfo.Builder(clip, 3).setFlags(1).build();
    var wrapped = new TypedDelegate(info);
    // Flags, clip and source pass through unchanged, and getWrapped returns the same ContentInfo
    // instance.
    assertArrayEquals(new Object[] {1, clip, 3, info}, new Object[] {wrapped.getFlags(), wrapped.getClip(),
        wrapped.getSource(), wrapped.getWrapped()});
    assertEquals("ContentInfoCompat{" + info + "}", wrapped.toString());
  }

  @Test
  public void listChildrenAndTheirDecoratedBounds() {
    var list = new RecyclerView(app);
    var first = new View(app);
    var child = new View(app);
    var params = new ItemLayoutParams(10, 10);
    params.setMargins(0, 2, 0, 3);
    params.decorInsets.set(0, 4, 0, 6);
    list.addView(first);
    list.addView(child, params);
    first.startAnimation(new AlphaAnimation(0, 1));
    new TypedDelegate(list, 0).removeChildAt(0);
    // Removing a child through the delegate must also clear that child's running animation.
    assertNull(first.getAnimation());
    list.setPadding(0, 5, 0, 7);
    child.layout(0, 20, 10, 30);
    var host = new LayoutHost(list);
    list.layout(0, 0, 10, 100);
    var bounds = new TypedDelegate(host, 0);
    assertSame(child, bounds.getChildAt(0));
    // The bounds are vertical: start 20-2-4=14 (top minus top margin and top decor inset), end
    // 30+3+6=39, parent start is padding top 5, and parent end is 100-7=93.
    assertArrayEquals(new int[] {14, 39, 5, 93}, new int[] {bounds.getChildStart(child), bounds.getChildEnd(child),
        bounds.getParentStart(), bounds.getParentEnd()});
  }

  @Test
  public void activeStreamKeepsItsTransportInUse() {
    var controller = new StreamController();
    new TypedDelegate(controller, 0).setActive(true);
    // The aggregator follows setActive: true marks the transport in use, false releases it.
    assertTrue(controller.inUseAggregator.isInUse());
    new TypedDelegate(controller, 0).setActive(false);
    assertFalse(controller.inUseAggregator.isInUse());
  }

  @Test
  public void counterFlagsAndCollectionIndex() {
    var counter = new TypedDelegate(19);
    counter.increment();
    // The int argument chooses the delegate's target. Here 19 gives an AtomicLong starting at 0,
    // so one increment reads 1.
    assertEquals(1, ((AtomicLong) counter.target).get());
    var flags = new TypedDelegate(29);
    // addIf adds a flag only when its condition is true.
    flags.addIf(3, true);
    flags.addIf(4, false);
    var set = (FlagSetBuilder) flags.target;
    assertTrue(set.contains(3) && !set.contains(4));
    var index = new TypedDelegate(18);
    assertTrue(index.addCollectionParent(new ResourcePath(List.of("rooms", "r1", "messages"))));
    // A path that is already indexed returns false, while a two-segment path throws instead.
    assertFalse(index.addCollectionParent(new ResourcePath(List.of("rooms", "r1", "messages"))));
    assertThrows(IllegalArgumentException.class, () -> index.addCollectionParent(new ResourcePath(List.of("a", "b"))));
  }

  @Test
  public void headersPrintOneLinePerPair() {
    var headers = new HeadersBuilder();
    // Names and values alternate in the list, and each pair prints as "name: value" followed by a
    // newline.
    headers.namesAndValues.addAll(List.of("Accept", "*/*", "Host", "app"));
    assertEquals("Accept: */*\nHost: app\n", new TypedDelegate(headers).toString());
  }

  @Test
  public void jobIdsCountUpWrapAndNeedACommit() {
    var ids = new TypedDelegate(new WorkDatabase(), 0);
    int[] allocated = new int[5];
    for (int i = 0; i < 5; i++) {
      allocated[i] = ids.allocateJobId(2);
    }
    // With a maximum of 2, ids run 0, 1, 2 and then wrap back to 0, so the maximum itself is
    // handed out.
    assertArrayEquals(new int[] {0, 1, 2, 0, 1}, allocated);
    var failing = new WorkDatabase() {
      public void h() {
        throw new IllegalStateException();
      }
    };
    assertThrows(IllegalStateException.class, () -> new TypedDelegate(failing, 0).allocateJobId(2));
    // When marking the work done throws, no next_job_scheduler_id is left stored.
    assertNull(failing.j().getLongValue("next_job_scheduler_id"));
  }

  @Test
  public void signaturesOfInstalledPackages() throws Exception {
    PackageManager packages = app.getPackageManager();
    var info = new PackageInfo();
    info.packageName = "com.example.signed";
    info.signatures = new Signature[] {new Signature("0102")};
    // The shadow registers the package so that PackageManager lookups can find it.
    shadowOf(packages).installPackage(info);
    assertArrayEquals(info.signatures, SubtitleDecoderFactory.TYPE_0.getSignatures(packages, info.packageName));
    // An unknown package name surfaces as NameNotFoundException, not as an empty or null array.
    assertThrows(PackageManager.NameNotFoundException.class,
        () -> SubtitleDecoderFactory.TYPE_0.getSignatures(packages, "com.example.none"));
  }
}
