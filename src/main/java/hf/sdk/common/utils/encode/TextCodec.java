package hf.sdk.common.utils.encode;

/**
 * 字符编码接口
 */
public interface TextCodec {

	/**
	 * 编码
	 */
	public String encode(byte[] bs);

	/**
	 * 解码
	 */
	public byte[] decode(String value);
}
