/*
 * Checks that Base64Encoder, used through TextCodec, round-trips UTF-8 text and maps null or empty
 * input to null in both directions.
 */
package hf.sdk.common.utils.encode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class Base64EncoderTest {

	private final TextCodec codec = Base64Encoder.getInstance();

	@Test
	public void encodesAndDecodesBack() {
		byte[] bytes = "角色 role=1".getBytes(StandardCharsets.UTF_8);
		String text = codec.encode(bytes);
		// The expected encoding ends in a line feed, and decode must accept that trailing newline
		// and still give back the same bytes.
		assertEquals("6KeS6ImyIHJvbGU9MQ==\n", text);
		assertArrayEquals(bytes, codec.decode(text));
	}

	@Test
	public void nullAndEmptyGiveNull() {
		assertNull(codec.encode(null));
		assertNull(codec.encode(new byte[0]));
		assertNull(codec.decode(null));
		assertNull(codec.decode(""));
	}
}
