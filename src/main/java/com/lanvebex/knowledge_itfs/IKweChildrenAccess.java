/*
 * Visits an instance's components, optionally recursively, and adds or removes components.
 */
package com.lanvebex.knowledge_itfs;

public interface IKweChildrenAccess {

    public boolean visitComponents(IKweVisitor hVisitor, boolean iRecursiveMode);

    public boolean addComponent(IKweInstance iComponent);

    public boolean removeComponent(IKweInstance iComponent);

}
