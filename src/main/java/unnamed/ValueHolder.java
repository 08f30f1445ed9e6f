/*
 * Holds one mutable string, read by getValue and replaced by setValue.
 */
package unnamed;

public final class ValueHolder {
	private String value="";
	public ValueHolder(){
		super();
	}
	public final String getValue() {
		return value;
	}
	public final void setValue(String value) {
		this.value = value;
	}
	
}
