package raldero;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import solrito.FunsUnityAPI;

/**
 * Plays Unity's side: starts the launcher activity, then runs the calls file named by -Dcalls, one
 * call a line with fields separated by '|'. "name=value" sets a static of RaldeRoConfig (SetStatic);
 * any other line calls the FunsUnityAPI static named by its first field with the other fields as
 * String arguments (CallStatic). Not run by the test command; see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		ActivityController<UCDelegateActivity> activity = Robolectric.buildActivity(UCDelegateActivity.class).setup();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			if (line.trim().isEmpty()) {
				continue;
			}
			String[] fields = line.split("\\|", -1);
			if (fields[0].contains("=")) {
				String[] nameValue = fields[0].split("=", 2);
				Field field = RaldeRoConfig.class.getField(nameValue[0].trim());
				String value = nameValue[1].trim();
				field.set(null, field.getType() == boolean.class ? (Object) Boolean.parseBoolean(value) : (Object) Integer.parseInt(value));
				System.out.println("SetStatic RaldeRoConfig." + field.getName() + " = " + field.get(null));
				continue;
			}
			Object[] args = Arrays.copyOfRange(fields, 1, fields.length);
			Method method = FunsUnityAPI.class.getMethod(fields[0].trim(), stringTypes(args.length));
			System.out.println("CallStatic " + fields[0].trim() + Arrays.toString(args));
			Object result = method.invoke(null, args);
			System.out.println("  returned " + (method.getReturnType() == void.class ? "(void)" : result instanceof String ? "\"" + result + "\"" : result));
		}
		activity.destroy();
	}

	private static Class<?>[] stringTypes(int count) {
		Class<?>[] types = new Class<?>[count];
		Arrays.fill(types, String.class);
		return types;
	}
}
