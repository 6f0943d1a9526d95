/*
 * Face-detection payload: number of faces found and one entry per face.
 */
package com.calmeren.school.entity.baidu.face;

import java.util.List;

public class FaceDetectResult {
    public int face_num;
    public List<Face> face_list;
}
