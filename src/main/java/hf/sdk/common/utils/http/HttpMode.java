package hf.sdk.common.utils.http;

public enum HttpMode {

	Get(1),

	Post(2);

	private int Code;

	HttpMode(int code){
			
		this.Code = code;
	}
		
			
	public int getCode(){
			
		return Code;
	}
		
	@Override
	public String toString() {
		
		// Any mode whose code differs from Get prints as POST.
		return getCode() == Get.getCode() ? "GET":"POST";

	}
}
