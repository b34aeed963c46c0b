/*
 * Tree node for a Swing lesson tree that carries either a LessonObj or just a label, an int node
 * type and a display name, which toString returns.
 */
package zalvotro;

import dalbevik.value.LessonObj;
import dalbevik.value.ScoreObject;

import javax.swing.tree.DefaultMutableTreeNode;

public final class LessonTreeNode extends DefaultMutableTreeNode{
	private LessonObj lessonObj;
	private int nodeType;
	private String name;
	
	public LessonTreeNode(LessonObj lessonObj, int nodeType){
		this.lessonObj = lessonObj;
		this.nodeType = nodeType;
		// Tests show the short lesson name; every other lesson type shows the long name.
		if(lessonObj.getType() != ScoreObject.TEST)
			this.name = this.lessonObj.getLongLessonName();
		else
			this.name = lessonObj.getLessonName();
	}
	
	/**
	 * Label-only node: the lesson object stays null, so callers of getLessonObj must check for
	 * null.
	 */
	public LessonTreeNode(String name, int nodeType){
		this.name = name;
		this.nodeType = nodeType;
	}
	
	public final void add(LessonTreeNode node){
		super.add(node);
	}
	
	public final String getName(){return this.name;}
	public final int getNodeType(){return this.nodeType;}
	public final void setNodeType(int nodeType){this.nodeType = nodeType;}
	public final LessonObj getLessonObj(){return this.lessonObj;}
	@Override
	public final String toString(){return this.getName();}
}
