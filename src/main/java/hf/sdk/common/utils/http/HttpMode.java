package hf.sdk.common.utils.http;

public enum HttpMode {

	Get(1),

	Post(2);

	private int code;

	HttpMode(int code){
			
		this.code = code;
	}
		
			
	public int getCode(){
			
		return code;
	}
		
	@Override
	public String toString() {
		
		// Any code other than Get's, which here means Post's, prints as "POST".
		return getCode() == Get.getCode() ? "GET":"POST";

	}
}
