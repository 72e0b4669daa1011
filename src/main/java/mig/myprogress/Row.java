package mig.myprogress;

public class Row {
	public String Date;
}
