/*
 * Callback interface that receives an Entity when an operation finishes.
 */
package cn.velsalin.callback;

public interface DoneCallback {
    void done(Entity entity);
}
