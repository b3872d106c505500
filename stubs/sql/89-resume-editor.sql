-- Resume editor: "Save a version" (app/resume/editor/SaveResumeCoroutine.kt over
-- ResumeRepository.saveResumeVersion): save_resume_version keeps a copy of the resume's stored
-- content under a label in resume_versions, which the web's Versions list reads. Only the
-- resume's owner can save one: the resume is read under its own RLS.

create table if not exists public.resume_versions (
  id         uuid primary key default gen_random_uuid(),
  resume_id  uuid not null references public.resumes on delete cascade,
  owner_id   uuid not null references auth.users on delete cascade default auth.uid(),
  label      text not null,
  summary    text,
  content    jsonb not null,
  version    int not null,
  created_at timestamptz not null default now()
);
alter table public.resume_versions enable row level security;
drop policy if exists resume_versions_own on public.resume_versions;
create policy resume_versions_own on public.resume_versions for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());
grant select, insert, delete on public.resume_versions to authenticated;

create or replace function public.save_resume_version(p_resume uuid, p_label text, p_summary text default null)
returns uuid language plpgsql set search_path = public as $$
declare
  v_resume public.resumes;
  v_id uuid;
begin
  if auth.uid() is null then raise exception 'Sign in first.' using errcode = '42501'; end if;
  select * into v_resume from public.resumes where id = p_resume and owner_id = auth.uid();
  if not found then raise exception 'Resume not found.' using errcode = 'P0002'; end if;
  insert into public.resume_versions (resume_id, label, summary, content, version)
  values (p_resume, p_label, p_summary, v_resume.content, v_resume.version)
  returning id into v_id;
  return v_id;
end $$;
grant execute on function public.save_resume_version(uuid, text, text) to authenticated;

-- resume.improve (app/ai/ui/AiRewriteCoroutine.kt from the item editor's Improve with AI):
-- input {bullet, role, job_description} → {output}: the bullet with its weak opening ("responsible
-- for", "helped with", "worked on", "in charge of") turned into an action verb, its first letter
-- capitalised and its closing full stop dropped. A blank bullet raises empty_bullet.
create or replace function private.ai_resume_improve(p_input jsonb)
returns jsonb language plpgsql set search_path = public as $$
declare
  v_text text := btrim(coalesce(p_input->>'bullet', ''));
begin
  if v_text = '' then raise exception 'empty_bullet'; end if;
  v_text := regexp_replace(v_text, '^(i was |was )?responsible for\s+', 'Owned ', 'i');
  v_text := regexp_replace(v_text, '^helped( with| to)?\s+', 'Supported ', 'i');
  v_text := regexp_replace(v_text, '^worked on\s+', 'Delivered ', 'i');
  v_text := regexp_replace(v_text, '^(was )?in charge of\s+', 'Led ', 'i');
  v_text := rtrim(v_text, '. ');
  return jsonb_build_object('output', upper(left(v_text, 1)) || substr(v_text, 2));
end $$;
grant execute on function private.ai_resume_improve(jsonb) to authenticated;
