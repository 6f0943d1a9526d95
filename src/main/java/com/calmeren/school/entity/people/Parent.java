package com.calmeren.school.entity.people;

public class Parent extends Adult {

    public Parent() {
    }

    @Override
    public Parent clone() {
        // Id, name, gender, school and phone number carry over, plus the classes list, which is
        // shared rather than copied.
        return super.clone(new Parent());
    }
}
