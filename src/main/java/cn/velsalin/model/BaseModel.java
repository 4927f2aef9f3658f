/*
 * Empty package-private base class, extended here by the Response model.
 */
package cn.velsalin.model;

class BaseModel {
}
