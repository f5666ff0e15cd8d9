package model;

/**
 * A list element that json.JsonSerializer writes out field by field; its fields are its subclass's
 * business (the serializer reads the declared fields of this exact class).
 */
public class JsonItem {
}
