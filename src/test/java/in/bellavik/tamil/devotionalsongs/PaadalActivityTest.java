package in.bellavik.tamil.devotionalsongs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaadalActivityTest {
	@Test
	public void downloadPageListsTheBundledGods() {
		PaadalActivity activity = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup cards = activity.findViewById(R.id.paadals_container);
		List<String> gods = new ArrayList<String>();
		for (int i = 0; i < cards.getChildCount(); i++)
			gods.add(((TextView) cards.getChildAt(i).findViewById(R.id.paadalItemText)).getText().toString());
		assertEquals(List.of("Vinayagar", "Murugan"), gods);
	}
}
