package io.talvilia.client.bean;

/**
 * An employer entry of a list (no field is read yet).
 */
public class Employer {
}
