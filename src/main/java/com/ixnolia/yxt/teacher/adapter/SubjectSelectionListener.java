package com.ixnolia.yxt.teacher.adapter;

public interface SubjectSelectionListener {
	
	void ensureTopBar();
	
	void createHandler();
	
}
