-- Resume ↔ job match (app/analytics/ResumeScreensKt.kt showJobCheck, ResumeRepository.generateResumeContent):
-- ai-gateway's resume.generate, a plain tailoring of the resume sent in the request: its summary
-- names the job description's first eight distinct words of five or more letters (a summary section
-- is added first when the resume has none); every other section comes back as it was sent.
create or replace function private.ai_resume_generate(p_input jsonb)
returns jsonb language plpgsql set search_path = public as $$
declare
  v_resume   jsonb := coalesce(p_input->'resume', '{}');
  v_sections jsonb := coalesce(v_resume->'sections', '[]');
  v_words    text;
  v_focus    text;
begin
  select string_agg(w, ', ' order by first_at) into v_words from (
    select w, min(n) as first_at
      from regexp_split_to_table(lower(coalesce(p_input->>'job_description', '')), '[^a-z0-9+#]+') with ordinality as t(w, n)
     where length(w) >= 5
     group by w order by min(n) limit 8) k;
  v_focus := 'Focus for this role: ' || coalesce(v_words, 'the job as described') || '.';
  if exists (select 1 from jsonb_array_elements(v_sections) s where s->>'kind' = 'summary') then
    select jsonb_agg(case when s->>'kind' = 'summary'
                          then jsonb_set(s, '{text}', to_jsonb(btrim(coalesce(s->>'text', '') || ' ' || v_focus)))
                          else s end order by n)
      into v_sections from jsonb_array_elements(v_sections) with ordinality as t(s, n);
  else
    v_sections := jsonb_build_array(jsonb_build_object('id', 'summary-' || md5(v_focus), 'kind', 'summary',
                    'title', 'Summary', 'text', v_focus, 'items', '[]'::jsonb)) || v_sections;
  end if;
  return jsonb_build_object('output', v_focus, 'data', jsonb_set(v_resume, '{sections}', v_sections));
end $$;
grant execute on function private.ai_resume_generate(jsonb) to authenticated;
